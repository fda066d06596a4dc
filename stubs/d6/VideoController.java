// Stand-in for the Google Mobile Ads VideoController under its readable name; same as d6.r.
package d6;

public class VideoController extends r {
}
