// Plain stand-in for Minecraft's VoxelShape, so the mod runs without the game: one box in block units (0 to 1).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
}
