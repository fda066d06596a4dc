// Stand-in for the User Messaging Platform's OnConsentInfoUpdateSuccessListener (c9.d_2).
package c9;

public interface d_2 {
}
