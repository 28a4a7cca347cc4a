/*
 * Converts block sides and integer direction vectors between a block's facing and a frame in which
 * that facing points along +Z, and holds the lookup tables this needs. Sides follow side_matrix: 0
 * is -Y, 1 +Y, 2 -Z, 3 +Z, 4 -X, 5 +X. rotateFacingToZFront and rotateZFrontToFacing apply
 * matching integer matrices, while rotateSideOrFacingBasedOnBaseFacing and
 * convertSideFacingFromFaceBasedToZpositive do the same for side indices through two permutation
 * tables that invert each other row by row. The remaining helpers cycle face and side metas, look
 * up yaw and axis per side, and draw debug particles; no method writes to any table.
 */
package jp.mc.ancientred.jointblock.common;

import net.minecraft.entity.Entity;

public class JBRotationUtil
{
    // @formatter:off
    public static final int side_matrix[][] = {
            { 0,-1, 0},
            { 0, 1, 0},
            { 0, 0,-1},
            { 0, 0, 1},
            {-1, 0, 0},
            { 1, 0, 0},
    };

    public static final float rotXZ_matrix[][] = {
            {0.0F, 0.0F},
            {-1.0F, 0.0F},
            {0.5F, 0.0F},
            {-0.5F, 0.0F},
            {0.0F, 0.5F},
            {0.0F,-0.5F},
    };

    /**
     * Row-major 3x3; this one is the identity, DownTOup is a half turn about X, and the East/West
     * and North/South pairs are quarter turns about Z and X, each the transpose of its partner.
     */
    public static final double matirxRoatUpToDownD_YN[] = {
            1.0D,		 0.0D,	 0.0D,
            0.0D,	 1.0D,	 0.0D,
            0.0D,	 0.0D,	 1.0D,
    };
    public static final double matirxRoatDownTOupD_YP[] = {
            1.0D,		 0.0D,	0.0D,
            0.0D,	-1.0D,	 0.0D,
            0.0D,	 0.0D,	-1.0D,
    };
    public static final double matirxRoatEastTOwestD_XN[] = {
            0.0D, -1.0D, 0.0D,
            1.0D,  0.0D, 0.0D,
            0.0D,  0.0D, 1.0D,
    };
    public static final double matirxRoatWestTOeastD_XP[] = {
            0.0D,  1.0D, 0.0D,
            -1.0D,  0.0D, 0.0D,
            0.0D,  0.0D, 1.0D,
    };
    public static final double matirxRoatNorthTOsouthD_ZP[] = {
            1.0D,  0.0D,  0.0D,
            0.0D,  0.0D, -1.0D,
            0.0D,  1.0D,  0.0D,
    };
    public static final double matirxRoatSouthTOnorthD_ZN[] = {
            1.0D,  0.0D,  0.0D,
            0.0D,  0.0D,  1.0D,
            0.0D, -1.0D,  0.0D,
    };

    /**
     * Indexed by side; the middle row of each matrix equals side_matrix[side], so the row vector
     * (0,1,0) times it gives that side's direction, e.g. side 4 picks WestTOeast, whose middle row
     * is (-1,0,0).
     */
    public static final double side_as_top_rotate_matrixD[][] = {
        matirxRoatDownTOupD_YP,
        matirxRoatUpToDownD_YN,
        matirxRoatNorthTOsouthD_ZP,
        matirxRoatSouthTOnorthD_ZN,
        matirxRoatWestTOeastD_XP,
        matirxRoatEastTOwestD_XN
    };

    public static final float matirxRoatUpToDownF_YN[] = {
        1.0F,  0.0F,  0.0F,
        0.0F,  1.0F,  0.0F,
        0.0F,  0.0F,  1.0F,
    };
    public static final float matirxRoatDownTOupF_YP[] = {
        1.0F,  0.0F,  0.0F,
        0.0F, -1.0F,  0.0F,
        0.0F,  0.0F, -1.0F,
    };
    public static final float matirxRoatEastTOwestF_XN[] = {
        0.0F, -1.0F,  0.0F,
        1.0F,  0.0F,  0.0F,
        0.0F,  0.0F,  1.0F,
    };
    public static final float matirxRoatWestTOeastF_XP[] = {
        0.0F,  1.0F,  0.0F,
        -1.0F,  0.0F,  0.0F,
        0.0F,  0.0F,  1.0F,
    };
    public static final float matirxRoatNorthTOsouthF_ZP[] = {
        1.0F,  0.0F,  0.0F,
        0.0F,  0.0F, -1.0F,
        0.0F,  1.0F,  0.0F,
    };
    public static final float matirxRoatSouthTOnorthF_ZN[] = {
        1.0F,  0.0F,  0.0F,
        0.0F,  0.0F,  1.0F,
        0.0F, -1.0F,  0.0F,
    };

    /**
     * Float copies of the double matrices, in the same side order.
     */
    public static final float side_as_top_rotate_matrixF[][] = {
            matirxRoatDownTOupF_YP,
            matirxRoatUpToDownF_YN,
            matirxRoatNorthTOsouthF_ZP,
            matirxRoatSouthTOnorthF_ZN,
            matirxRoatWestTOeastF_XP,
            matirxRoatEastTOwestF_XN
    };

    // turningMatrixes
    private static final int turnDown[] = {
            1, 0, 0,
            0, 0, 1,
            0,-1, 0,
    };
    private static final int turnUP[] = {
            1, 0, 0,
            0, 0,-1,
            0, 1, 0,
    };
    private static final int noTurning[] = {
            1, 0, 0,
            0, 1, 0,
            0, 0, 1,
    };
    private static final int turnBackwd[] = {
            -1, 0, 0,
            0, 1, 0,
            0, 0,-1,
    };
    private static final int turnLeft[] = {
            0, 0,-1,
            0, 1, 0,
            1, 0, 0,
    };
    private static final int turnRight[] = {
            0, 0, 1,
            0, 1, 0,
            -1, 0, 0,
    };

    /**
     * Indexed by facing; each matrix, applied as in rotateFacingToZFront, sends
     * side_matrix[facing] to (0,0,1), e.g. facing 0 turns (0,-1,0) through turnUP into (0,0,1).
     */
    private static final int roat3tEachSide[][] = {
            turnUP,
            turnDown,
            turnBackwd,
            noTurning,
            turnLeft,
            turnRight,
    };

    // R(3) * XYZ -> XYZ
    public static final int[] rotateFacingToZFront(int facing, int[] retVal, int argX, int argY, int argZ) {
        int x = argX;
        int y = argY;
        int z = argZ;
        // Each output is the input dotted with one column, i.e. the row vector times the matrix;
        // facing 4 with input (-1,0,0) gives (0,0,1). facing must be 0 to 5 and retVal at least 3
        // long or the access throws; retVal is filled in place and returned.
        retVal[0] = (x * roat3tEachSide[facing][0]) + (y * roat3tEachSide[facing][3]) + (z * roat3tEachSide[facing][6]);
        retVal[1] = (x * roat3tEachSide[facing][1]) + (y * roat3tEachSide[facing][4]) + (z * roat3tEachSide[facing][7]);
        retVal[2] = (x * roat3tEachSide[facing][2]) + (y * roat3tEachSide[facing][5]) + (z * roat3tEachSide[facing][8]);
        return retVal;
    }

    /**
     * Each entry is the transpose, and so the inverse, of the same entry in roat3tEachSide, which
     * is why turnUP and turnDown swap places and so do turnLeft and turnRight.
     */
    private static final int roatEachSidet3[][] = {
            turnDown,
            turnUP,
            turnBackwd,
            noTurning,
            turnRight,
            turnLeft,
    };

    // R(3) * Z front XYZ -> Facing XYZ
    public static final int[] rotateZFrontToFacing(int facing, int[] retVal, int argX, int argY, int argZ) {
        int x = argX;
        int y = argY;
        int z = argZ;
        // Undoes rotateFacingToZFront for the same facing: facing 4 sends (0,0,1) to (-1,0,0), the
        // third row of turnRight.
        retVal[0] = (x * roatEachSidet3[facing][0]) + (y * roatEachSidet3[facing][3]) + (z * roatEachSidet3[facing][6]);
        retVal[1] = (x * roatEachSidet3[facing][1]) + (y * roatEachSidet3[facing][4]) + (z * roatEachSidet3[facing][7]);
        retVal[2] = (x * roatEachSidet3[facing][2]) + (y * roatEachSidet3[facing][5]) + (z * roatEachSidet3[facing][8]);
        return retVal;
    }

    // [rotationBase][baseSide]
    private static int turnfaceWithCore[][] = {
            { 3, 2, 0, 1, 4, 5 },
            { 2, 3, 1, 0, 4, 5 },
            { 0, 1, 3, 2, 5, 4 },
            { 0, 1, 2, 3, 4, 5 },
            { 0, 1, 4, 5, 3, 2 },
            { 0, 1, 5, 4, 2, 3 },  };

    // input: default=0  base core direction of turning
    public static short rotateSideOrFacingBasedOnBaseFacing(final int baseFacing, final int facing) {
        return rotateSideOrFacingBasedOnBaseFacing(baseFacing, facing, 0);
    }

    public static short rotateSideOrFacingBasedOnBaseFacing(final int baseFacing, final int facing, final int connectSide) {
        // Out-of-range input returns 0, the same value as side 0.
        if (baseFacing < 0 || baseFacing > 5)
            return 0;
        if (facing < 0 || facing > 5)
            return 0;

        if (connectSide == 1) {
            // connectSide 1 selects the inverse table instead.
            return (short) turnfacetozpositive[baseFacing][facing];
        } else {
            // Row b of turnfaceWithCore moves each side the way rotateFacingToZFront(b) moves its
            // direction, so b itself always maps to 3; base 0 with side 2 gives 0.
            return (short) turnfaceWithCore[baseFacing][facing];
        }
    }

    // [face]
    private static int turnfacetozpositive[][] = {
            { 2, 3, 1, 0, 4, 5 },
            { 3, 2, 0, 1, 4, 5 },
            { 0, 1, 3, 2, 5, 4 },
            { 0, 1, 2, 3, 4, 5 },
            { 0, 1, 5, 4, 2, 3 },
            { 0, 1, 4, 5, 3, 2 },
    };

    public static short convertSideFacingFromFaceBasedToZpositive(final int baseFacing, final int facing) {
        return convertSideFacingFromFaceBasedToZpositive(baseFacing, facing, 0);
    }

    public static short convertSideFacingFromFaceBasedToZpositive(final int baseFacing, final int facing, final int connectSide) {
        if (baseFacing < 0 || baseFacing > 5)
            return 0;
        if (facing < 0 || facing > 5)
            return 0;

        if (connectSide == 1) {
            return (short) turnfaceWithCore[baseFacing][facing];
        } else {
            // Row b of this table is the inverse permutation of row b of turnfaceWithCore, so with
            // the same connectSide this undoes rotateSideOrFacingBasedOnBaseFacing: base 0 with
            // side 0 gives 2 back.
            return (short) turnfacetozpositive[baseFacing][facing];
        }
    }

    // [rotated Side][rotated front]
    private static int sideOnRotatedSideAndFace[][][] = {
            {
                { 0, 1, 3, 2, 5, 4 }, // 0
                { 0, 1, 2, 3, 4, 5 }, // 1
                { 0, 1, 5, 4, 2, 3 }, // 2
                { 0, 1, 4, 5, 3, 2 }, // 3
            },
            {
                { 1, 0, 2, 3, 5, 4 }, // 0
                { 1, 0, 3, 2, 4, 5 }, // 1
                { 1, 0, 5, 4, 3, 2 }, // 2
                { 1, 0, 4, 5, 2, 3 }, // 3
            },
            {
                { 2, 3, 0, 1, 5, 4 }, // 0
                { 2, 3, 1, 0, 4, 5 }, // 1
                { 2, 3, 5, 4, 1, 0 }, // 2
                { 2, 3, 4, 5, 0, 1 }, // 3
            },
            {
                { 3, 2, 1, 0, 5, 4 }, // 0
                { 3, 2, 0, 1, 4, 5 }, // 1
                { 3, 2, 5, 4, 0, 1 }, // 2
                { 3, 2, 4, 5, 1, 0 }, // 3
            },
            {
                { 4, 5, 3, 2, 0, 1 }, // 0
                { 4, 5, 2, 3, 1, 0 }, // 1
                { 4, 5, 0, 1, 2, 3 }, // 2
                { 4, 5, 1, 0, 3, 2 }, // 3
            },
            {
                { 5, 4, 3, 2, 1, 0 }, // 0
                { 5, 4, 2, 3, 0, 1 }, // 1
                { 5, 4, 1, 0, 2, 3 }, // 2
                { 5, 4, 0, 1, 3, 2 }, // 3
            },
        };

    // calc side after rotation when face meta also rotates
    // rotatedSide 0 to 5
    // rotatedFront 2 to 5 (not 0,1)
    public static short getSideWhenRotatedSideAndFace(final int rotatedSide, final int face, final int side) {
        // face is offset by 2, so only 2 to 5 index the table, and no argument is range-checked;
        // each row is a permutation of 0 to 5 that sends side 0 to rotatedSide and side 1 to its
        // opposite, e.g. rotatedSide 2, face 4, side 0 gives 2.
        return (short) sideOnRotatedSideAndFace[rotatedSide][face - 2][side];
    }

    public static int rotateFaceMeta(final int faceMeta, final boolean clockwise) {
        // Clockwise runs the cycle 2, 5, 3, 4 and the other branch runs it backwards, so four
        // calls in one direction return the start; any other input gives 3.
        if (clockwise) { // 2 3 4 5
            switch(faceMeta) {
                case 2: return 5;
                case 3: return 4;
                case 4: return 2;
                case 5: return 3;
                default: return 3;
            }
        } else { // turnLeft
            switch(faceMeta) {
                case 2: return 4;
                case 3: return 5;
                case 4: return 3;
                case 5: return 2;
                default: return 3;
            }
        }
    }

    public static int rotateSideMeta(final int sideMeta) { // 0 to 5
        // Steps 0 through 5 and wraps 5 back to 0; values outside 0 to 5 give 3.
        switch(sideMeta) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 0;
            default: return 3;
        }
    }

    /**
     * Yaw in degrees per side index: side 2 is 180, side 4 is -90, side 5 is 90, and sides 0, 1
     * and 3 are 0.
     */
    public static final float roatYawEachSide[] = {0, 0, 180, 0, -90, 90};

    //                                               0:1 1:1 2:2 3:2 4:0 5:0
    private static final int EXTENDER_SIDEtoAXIS[] = {1, 1, 2, 2, 0, 0};

    /**
     * Returns the index (0 for X, 1 for Y, 2 for Z) of the nonzero component of
     * side_matrix[rotSide], e.g. side 3 gives 2; out-of-range sides fall back to 1.
     */
    public static final int getExtenderAxis(int rotSide) {
        if (rotSide < 0 || rotSide > 5)
            return 1;
        return EXTENDER_SIDEtoAXIS[rotSide];
    }

    // debug: marks the corners of the entity's bounding box with flame particles every 10 ticks

    public static final void spawnDebugEntityBoundaryFlame(Entity entity, double posX, double posY, double posZ) {
        if (entity.field_70173_aa % 10 != 0)
            return;

        // Corners lie widthHalf either side of posX and posZ; with field_70130_N of 0.6 they sit
        // 0.3 out.
        double widthHalf = entity.field_70130_N/2.0F;
        // The lower four corners sit at posY minus this sum and the upper four are raised by
        // field_70131_O; every particle has zero velocity.
        double ybaseFix = (double) entity.field_70129_M + entity.field_70139_V;

        entity.field_70170_p.func_72869_a("flame", posX + widthHalf,
                posY - ybaseFix, posZ + widthHalf, 0, 0, 0);
        entity.field_70170_p.func_72869_a("flame", posX + widthHalf,
                posY - ybaseFix, posZ - widthHalf, 0, 0, 0);
        entity.field_70170_p.func_72869_a("flame", posX - widthHalf,
                posY - ybaseFix, posZ - widthHalf, 0, 0, 0);
        entity.field_70170_p.func_72869_a("flame", posX - widthHalf,
                posY - ybaseFix, posZ + widthHalf, 0, 0, 0);

        entity.field_70170_p.func_72869_a("flame", posX + widthHalf,
                posY - ybaseFix + entity.field_70131_O, posZ + widthHalf, 0, 0, 0);
        entity.field_70170_p.func_72869_a("flame", posX + widthHalf,
                posY - ybaseFix + entity.field_70131_O, posZ - widthHalf, 0, 0, 0);
        entity.field_70170_p.func_72869_a("flame", posX - widthHalf,
                posY - ybaseFix + entity.field_70131_O, posZ - widthHalf, 0, 0, 0);
        entity.field_70170_p.func_72869_a("flame", posX - widthHalf,
                posY - ybaseFix + entity.field_70131_O, posZ + widthHalf, 0, 0, 0);
    }
}
