// Stand-in for the listener a Material chip group sets on each chip (newer than the served
// Material 1.1.0), under the obfuscated name the app's copy uses; a is the group's checked state.
package q8;

public final class a_2<T> implements i_2.a_2<T> {
    public final b_2 a;

    public a_2(b_2 group) {
        this.a = group;
    }
}
