package media.layout;

import com.google.android.gms.internal.ads.am3;
import com.google.android.gms.internal.ads.em3;
import com.google.android.gms.internal.ads.fk2;
import com.google.android.gms.internal.ads.ll2;
import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.ul3;
import com.google.android.gms.internal.ads.zl3;

public final class AudioTrackSelector implements TrackSelectorProvider, am3 {
    public final Object trackGroup;
    public final Object language;

    @Override
    public final ll2 a(int renderersIndex, r80 trackGroup, int[] trackIndices) {
        uj2 order = em3.j;
        fk2 resultList = new fk2();
        for (int index = 0; index < trackGroup.a; index++) {
            String expectedLanguage = (String) this.language;
            ul3 defaultTrackGroup = (ul3) this.trackGroup;
            // Every entry gets the same language and default group; only the index and its
            // trackIndices value differ.
            resultList.p(new zl3(renderersIndex, trackGroup, index, defaultTrackGroup, trackIndices[index], expectedLanguage));
        }
        return resultList.u();
    }

    public AudioTrackSelector(Object obj, Object obj2) {
        this.trackGroup = obj;
        this.language = obj2;
    }
}
