/*
 * Immutable tag value made of a numeric id and a name, where the name may be null. Equality and
 * hashing use both fields, while ordering uses only the name.
 */
package app.tags;

public final class Tag implements Comparable<Tag> {

  public final long id;

  public final String name;

  public Tag() {
    this(null, 0L);
  }

  public Tag(String name, long tagId) {
    this.id = tagId;
    this.name = name;
  }

  @Override
  public int compareTo(Tag other) {
    // A null name on this side compares as equal to anything, and a null name on the other side
    // counts as "". For example, "b" against a null name gives "b".compareTo(""), which is 1.
    return name != null ? name.compareTo(other.name != null ? other.name : "") : 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Tag)) {
      return false;
    }
    Tag other = (Tag) o;
    if (id != other.id) {
      return false;
    }
    return name == null ? other.name == null : name.equals(other.name);
  }

  @Override
  public int hashCode() {
    // The >>> is applied before the ^, so the long id is folded into an int from its high and low
    // 32-bit halves. For example, id 1 with a null name hashes to 31.
    return (int) (id ^ id >>> 32) * 31 + (name == null ? 0 : name.hashCode());
  }

  @Override
  public String toString() {
    return "Tag(id=" + id + ", name=" + name + ")";
  }
}
