/**
 * Static colour tables. arcadeGradientTop..trailColors are allocated and filled from /staticarrays by AppTHQFrut.loadStaticArrays().
 */
public class Colors
{
    /**
     * These stay null until AppTHQFrut.loadStaticArrays() has run, so any read before that throws
     * a NullPointerException.
     */
    public static int[] arcadeGradientTop, arcadeGradientBottom, arcadeBeamCore, arcadeBeamOuter, arcadeBeamGlow, worldGradientBottom, worldGradientTop, worldBeamCore, worldBeamOuter, worldBeamGlow, trailColors;

    // colour of each fruit kind 3..16 (index kind - 3), the same colours as the fruit sprites;
    // read by getKindColor for the particle effect
    public static int[] fruitColors =
    {
        0xFF3030, // 3 red
        0xFF9020, // 4 orange
        0xFFE020, // 5 yellow
        0x40D040, // 6 green
        0x30D0D0, // 7 cyan
        0x3070FF, // 8 blue
        0xA050F0, // 9 purple
        0xFF70C0, // 10 pink
        0xA06030, // 11 brown
        0xB0FF40, // 12 lime
        0x209080, // 13 teal
        0xA0A0A0, // 14 grey
        0xA01020, // 15 dark red
        0xFFFFFF  // 16 joker
    };
}
