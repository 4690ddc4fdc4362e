package app.csv;

/**
 * Identity is the id alone: the same id with different names is equal and hashes alike.
 */
public final class User {
	public long id;
	public String name;
	
	public User(String name, long id) {
		this.id = id;
		this.name = name;
	}
	
	@Override
	public boolean equals(Object o) {
		User another = (User)o;
		return ((another != null) && (id == another.id));
	}

	@Override
	public String toString() {
		return ""+id+":"+name;
	}

	@Override
	public int hashCode() {
		return (int)id;
	}
}
