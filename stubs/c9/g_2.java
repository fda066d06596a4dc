// Stand-in for the User Messaging Platform's FormError (c9.g_2).
package c9;

public class g_2 {
}
