/*
 * Holds a single Object reference, assigned once by the constructor.
 */
package c.b.b.f.j;

public class a
{
    public final Object a;

    public a(Object value) {
        a = value;
    }
}
