/*
 * Holder of three Object references fixed at construction, any of which may be null, compared by
 * value so it can serve as a map key or set element.
 */
package lu.solronix.util.common;

public class Triplet 
{
	private final Object o1;
	private final Object o2;
	private final Object o3;
	
	public Triplet(Object o1, Object o2, Object o3)
	{
		this.o1 = o1;
		this.o2 = o2;
		this.o3 = o3;
		
	}
	
	public Object getFirstElement()
	{
		return o1;
	}
	
	public Object getSecondElement()
	{
		return o2;
	}

	public Object getThirdElement()
	{
		return o3;
	}

	@Override
	public int hashCode() 
	{
		// XOR of the element hashes with nulls skipped; order is ignored, so (a, b, c) and (b, a,
		// c) hash alike, which stays consistent with equals.
		int hash = 0;
		if (o1 != null) hash ^= o1.hashCode();
		if (o2 != null) hash ^= o2.hashCode();
		if (o3 != null) hash ^= o3.hashCode();
		return hash;
	}

	@Override
	public boolean equals(Object o) 
	{
		// Elements compare position by position, and a subclass instance can equal a Triplet.
		if (!(o instanceof Triplet)) return false;

		Triplet obj = (Triplet) o;
		return objectEquals(this.o1, obj.getFirstElement()) &&
               objectEquals(this.o2, obj.getSecondElement()) &&
               objectEquals(this.o3, obj.getThirdElement());
	}

	@Override
	public String toString() 
	{
		return '(' + String.valueOf(getFirstElement()) + ", " + String.valueOf(getSecondElement())
		+ ", " + String.valueOf(getThirdElement()) + ')';
	}
	
	private static boolean objectEquals(Object o1, Object o2) 
	{
        // Two nulls are equal, and a null never equals a non-null.
        if (o1 == null) return o2 == null;
        return o1.equals(o2);
    }
}
