/*
 * Single-method contract that tests whether two Element values are linked.
 */
package model;

public interface EdgeMatcher {

    boolean areLinked(Element first, Element second);

}
