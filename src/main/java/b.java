public class b
{
    public static int[] a, b, c, d, e, f, g, h, i, j, k;
    public static int[] l = new int[14];
}
