/*
 * Takes a reader, pack names and an output list, and returns an object array.
 */
package playcore.ipc;

import java.util.ArrayList;

public interface PackStateProvider {
   Object[] getPackStates(Object reader, ArrayList packNames, ArrayList outputList);
}
