// Stand-in for Material's "checkable" type (newer than the served Material 1.1.0), under the
// obfuscated name the app's copy uses; a_2 is the listener a chip group sets on its chips.
package q8;

public interface i_2 {

    interface a_2<T> {
    }
}
