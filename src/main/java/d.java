public class d
{
    public int a;
    public boolean a_2;
    public int c;
    public int d;
}
