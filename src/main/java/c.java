public class c
{
    public d a;
    public int a_2;

    public void a(d descriptor)
    {
        a = descriptor;
    }

    public boolean a(int value, int param)
    {
        return false;
    }

    public void a(int param)
    {
    }

    public boolean a_3(boolean poll)
    {
        return false;
    }

    public boolean a_6()
    {
        return false;
    }

    public int a_4()
    {
        return 0;
    }

    public void c()
    {
    }
}
