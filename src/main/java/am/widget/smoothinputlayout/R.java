package am.widget.smoothinputlayout;

public final class R {
    public static final class attr {
        public static final int silAutoSaveKeyboardHeight = 0x7f0101cc;
        public static final int silDefaultKeyboardHeight = 0x7f0101c8;
        public static final int silInputPane = 0x7f0101cb;
        public static final int silInputView = 0x7f0101ca;
        public static final int silMinKeyboardHeight = 0x7f0101c9;
    }
    public static final class styleable {
        public static final int[] SmoothInputLayout = new int[]{
            0x7f0101c8, 0x7f0101c9, 0x7f0101ca, 0x7f0101cb, 0x7f0101cc
        };
        public static final int SmoothInputLayout_silAutoSaveKeyboardHeight = 4;
        public static final int SmoothInputLayout_silDefaultKeyboardHeight = 0;
        public static final int SmoothInputLayout_silInputPane = 3;
        public static final int SmoothInputLayout_silInputView = 2;
        public static final int SmoothInputLayout_silMinKeyboardHeight = 1;
    }
}
