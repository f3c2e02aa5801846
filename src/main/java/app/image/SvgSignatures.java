package app.image;

public abstract class SvgSignatures {
    public static final Oa.m_2 SVG_TAG;
    public static final Oa.m_2 TAG_START;

    static {
        Oa.m_2 companion = Oa.m_2.f;
        // Built once at class load from the literals "<svg" and "<".
        SVG_TAG = J7.f_2.v("<svg");
        TAG_START = J7.f_2.v("<");
    }
}
