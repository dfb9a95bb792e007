package androidx.test.core;

public final class R {

    public static final class style {
        public static final int WhiteBackgroundDialogTheme = 2132083746;
        public static final int WhiteBackgroundTheme = 2132083747;

        private style() {
        }
    }

    private R() {
    }
}
