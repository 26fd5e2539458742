/*
 * Recognises door blocks by material: it looks at the block directly beneath the given one and
 * returns that block only when its type is a listed door material, otherwise null.
 */
package com.qualario.doorclaim;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class DoorClaimLib {
	
	
	/**
	 * Six wooden door types plus IRON_DOOR.
	 */
	public ArrayList<Material> doorMaterialList = new ArrayList<Material>(Arrays.asList(Material.ACACIA_DOOR, Material.BIRCH_DOOR, Material.DARK_OAK_DOOR, Material.SPRUCE_DOOR, Material.OAK_DOOR, Material.JUNGLE_DOOR, Material.IRON_DOOR));

	public Block getBlockBelowBlockIfItIsADoor(Block block){
		
		Block blockBelow = block.getRelative(BlockFace.DOWN);
		
		if(blockBelow==null){
			
			return null;
			
		}
		else{
						
			if(doorMaterialList.contains(blockBelow.getType())){
				
				return blockBelow;
				
			}
			else{
				
				return null;
				
			}
			
		}
		
	}
	
}
