package app.csv;

/**
 * Identity is the key alone: the same key with different labels is equal and hashes alike.
 */
public final class TagKey {
	public long key;
	public String label;
	
	public TagKey(String label, long key) {
		this.key = key;
		this.label = label;
	}
	
	@Override
	public boolean equals(Object o) {
		TagKey another = (TagKey)o;
		return ((another != null) && (key == another.key));
	}

	@Override
	public String toString() {
		return ""+key+":"+label;
	}

	@Override
	public int hashCode() {
		return (int)key;
	}
}
