// Stand-in for the User Messaging Platform's OnConsentInfoUpdateFailureListener (c9.c_2).
package c9;

public interface c_2 {
}
