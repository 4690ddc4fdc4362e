/*
 * Holds a user's id and name, and treats users with the same userId as equal.
 */
package app.export;

@SuppressWarnings({"WeakerAccess", "unused"})
public class User {

    public long userId;
    public String name;

    public User(long id, String name){
        this.userId = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o){
        User other = (User)o;
        // The name plays no part in equality, and hashCode matches this by using the low 32 bits
        // of the id.
        return other != null && this.userId == other.userId;
    }

    @Override
    public int hashCode(){
        return (int)userId;
    }

    @Override
    public String toString(){
        return userId + ":" + name;
    }
}
