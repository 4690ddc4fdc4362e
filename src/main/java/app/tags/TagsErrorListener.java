package app.tags;

public class TagsErrorListener implements m.b.m.c {

    public final TagsActivity owner;

    public TagsErrorListener(TagsActivity owner) {
        this.owner = owner;
    }

    /**
     * The argument must be a Throwable. After handing it on, the owner activity is closed.
     */
    @Override
    public void a(Object o) {
        Throwable throwable = (Throwable) o;
        t.a.a.d.a(throwable);
        owner.finish();
    }
}
