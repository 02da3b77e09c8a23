/*
 * Holds every setting for a capture session, such as frame sizes, frame rates, scaling, smile
 * threshold, overlay arc widths, prompt texts and server addresses. Each field starts from a
 * DEFAULT_ constant through its initialiser. The constructor then fills the prompt and consent
 * texts from Android string resources. The @SerializedName keys let Gson map a JSON configuration
 * onto the same fields by those exact names. Other classes read the values through the getters,
 * and a few setters let callers override single values after construction.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melvadex.libsmileid.R;

/**
 * This is POJO class to save all the capture configuration.
 * GSON api is used to serialise and deserialise the capture configuration into
 * the object of this class.
 */
class CaptureConfig {
    /**
     * The three format codes 1, 2 and 4 each occupy a separate bit, and imageFormat defaults to
     * IMAGE_FORMAT_JPG.
     */
    static final int IMAGE_FORMAT_RAW = 1;
    static final int IMAGE_FORMAT_PNG = 2;
    static final int IMAGE_FORMAT_JPG = 4;
    private final static boolean DEFAULT_MANUAL_CAPTURE = false;

    /**
     * The minimum desired width of preview frames.
     * The default value is 320
     */
    private final static int DEFAULT_MIN_DESIRED_WIDTH = 320;
    /**
     * The minimum desired height of preview frames
     * The default value is 240
     */
    private final static int DEFAULT_MIN_DESIRED_HEIGHT = 240;
    /**
     * The default scaling factor of the full frame image.
     */
    private final static int DEFAULT_SCALING_FULL_FRAME = 2;
    /**
     * The default scaling factor of the id card image.
     */
    private final static int DEFAULT_SCALING_ID_CAPTURE = 2;
    /**
     * The default minimum dimension used for scaling.
     */
    private final static int DEFAULT_SCALING_MIN_DIMEN = 640;
    /**
     * The default minimum face smile confidence value to take the image
     * The default value of this is 0.8
     */
    private static float DEFAULT_MIN_SMILE_CONFIDENCE = 0.8f;
    /**
     * Unlike the other defaults this one is public, so code outside the class can refer to the
     * zero scaling offset directly.
     */
    public static final int DEFAULT_SCALING_OFFSET = 0;
    private static final int DEFAULT_TOAST_DELAY = 1000;
    private static final int DEFAULT_TOAST_DELAY_FOR_SAME_PROMPT = 100;
    private static final int DEFAULT_TOAST_IDCARD_DELAY = 5;
    //Quality 0-100 -> 100 best
    private final static int DEFAULT_SCALING_QUALITY = 100;
    /**
     * The minimum and maximum arc widths share the same default of 10, so by default the arc width
     * has no range to vary over.
     */
    private final static int DEFAULT_MIN_ARC_WIDTH = 10;
    private final static int DEFAULT_MAX_ARC_WIDTH = 10;
    /**
     * Seeds maxFrameTimeout, which is counted in frames and not in milliseconds.
     */
    private final static int DEFAULT_MAX_FRAMES = 120;
    /**
     * These four defaults are static but not final; nothing in this class reassigns them, so each
     * new instance starts from the same values.
     */
    private static int DEFAULT_MIN_Y = 128;
    private static int DEFAULT_MIN_X = 128;
    private static int DEFAULT_NUM_IMAGES = 8;
    /**
     * Seeds suggestedFPS, and maxFPS then copies suggestedFPS, so both start at 5 frames per
     * second.
     */
    private static int DEFAULT_MAX_FPS = 5; //frames per second
    private static final boolean DEFAULT_IS_USE_ARC = true;
    private static final boolean DEFAULT_IS_DISABLE_RESTART = true;
    private static final boolean DEFAULT_IS_USE_EMOTICON_ON_PREVIEW = false;
    private static final boolean DEFAULT_IS_USE_EMOTICON = false;
    /**
     * The default ID card type is kept as a non-null string, so getIdCardType returns a String
     * unless a caller sets null.
     */
    private final static String DEFAULT_ID_CARD_TYPE = "";
    /**
     * If the value of this field is set to be true, SDK will not capture object
     * bounding image, instead full image will be captured.
     *
     */
    private final static boolean DEFAULT_IS_FULL_IMAGE_CAPTURE = false;
    private final static boolean DEFAULT_IS_AUTO_SEND = false;
    private final static boolean DEFAULT_IS_SHOW_PROGRESS = true;
    private final static boolean DEFAULT_IS_FRONT_FACING_CAMERA = true;


    /**
     * Minimum X and Y sizes both default to 128.
     */
    @SerializedName("minX")
    private int minX = DEFAULT_MIN_X;

    @SerializedName("minY")
    private int minY = DEFAULT_MIN_Y;

    /**
     * Defaults to 8 images per capture.
     */
    @SerializedName("numImagesToCapture")
    private int numImagesToCapture = DEFAULT_NUM_IMAGES;

    @SerializedName("suggestedFPS")
    private int suggestedFPS = DEFAULT_MAX_FPS;

    @SerializedName("imageFormat")
    private int imageFormat = IMAGE_FORMAT_JPG;

    /**
     * Offset for the scaling of the full frame image.
     */
    @SerializedName("scalingOffset")
    private int scalingOffset = DEFAULT_SCALING_OFFSET;

    @SerializedName("maxFrameTimeout")
    private int maxFrameTimeout = DEFAULT_MAX_FRAMES;

    @SerializedName("maxArcWidth")
    private int maxArcWidth = DEFAULT_MAX_ARC_WIDTH;

    @SerializedName("minArcWidth")
    private int minArcWidth = DEFAULT_MIN_ARC_WIDTH;

    /**
     * The lambda, partner and SID addresses and ports have no initialiser and stay null until a
     * setter or deserialisation fills them; the ports are held as strings, not ints.
     */
    @SerializedName("lambdaAddress")
    private String lambdaAddress;

    @SerializedName("partnerAddress")
    private String partnerAddress;

    @SerializedName("sidAddress")
    private String sidAddress;

    @SerializedName("partnerPort")
    private String partnerPort;

    @SerializedName("sidPort")
    private String sidPort;

    /**
     * Java runs field initialisers in declaration order, so suggestedFPS is already 5 when this
     * copy is taken. The copy is made only once, so a later change to suggestedFPS does not change
     * maxFPS.
     */
    @SerializedName("maxFPS")
    private int maxFPS = suggestedFPS;

    @SerializedName("desiredHeight")
    private int desiredHeight = DEFAULT_MIN_DESIRED_HEIGHT;

    @SerializedName("desiredWidth")
    private int desiredWidth = DEFAULT_MIN_DESIRED_WIDTH;

    /**
     * Prompt delays default to 1000 for a new prompt and 100 when the same prompt repeats.
     */
    @SerializedName("toastDelay")
    private int toastDelay = DEFAULT_TOAST_DELAY;

    @SerializedName("toastDelayForSamePrompt")
    private int toastDelayForSamePrompt = DEFAULT_TOAST_DELAY_FOR_SAME_PROMPT;

    /**
     * The JSON key is the upper-case "IDCardDelay", matching the field name exactly.
     */
    @SerializedName("IDCardDelay")
    private int IDCardDelay = DEFAULT_TOAST_IDCARD_DELAY;

    @SerializedName("scalingFullCapture")
    private int scalingFullCapture = DEFAULT_SCALING_FULL_FRAME;

    @SerializedName("scalingIDCard")
    private int scalingIDCard = DEFAULT_SCALING_ID_CAPTURE;

    @SerializedName("scalingMinDimen")
    private int scalingMinDimen = DEFAULT_SCALING_MIN_DIMEN;

    /**
     * Defaults to 0.8, read by getMinSmileConfidence for the smile threshold.
     */
    @SerializedName("minSmileConfidence")
    private float minSmileConfidence = DEFAULT_MIN_SMILE_CONFIDENCE;

    @SerializedName("useArc")
    private boolean useArc = DEFAULT_IS_USE_ARC;

    @SerializedName("useEmoticon")
    private boolean useEmoticon = DEFAULT_IS_USE_EMOTICON;

    @SerializedName("disableRestart")
    private boolean disableRestart = DEFAULT_IS_DISABLE_RESTART;

    @SerializedName("onPreview")
    private boolean onPreview = DEFAULT_IS_USE_EMOTICON_ON_PREVIEW;

    @SerializedName("manualCapture")
    private boolean manualCapture = DEFAULT_MANUAL_CAPTURE;

    @SerializedName("bAutoSend")
    private boolean bAutoSend = DEFAULT_IS_AUTO_SEND;

    @SerializedName("bShowXmitProgress")
    private boolean bShowXmitProgress = DEFAULT_IS_SHOW_PROGRESS;

    @SerializedName("isFrontFacingCamera")
    private boolean isFrontFacingCamera = DEFAULT_IS_FRONT_FACING_CAMERA;

    /**
     * Quality on the 0 to 100 scale described above, defaulting to the best value of 100.
     */
    @SerializedName("scalingQuality")
    private int scalingQuality = DEFAULT_SCALING_QUALITY;

    @SerializedName("idCardType")
    private String idCardType = DEFAULT_ID_CARD_TYPE;

    @SerializedName("isCaptureFullImage")
    private boolean isCaptureFullImage = DEFAULT_IS_FULL_IMAGE_CAPTURE;

    /**
     * Has no default and is null until setImageProcessingCaps or deserialisation supplies it.
     */
    @SerializedName("imageProcessingCaps")
    private ImageProcessingCaps imageProcessingCaps;

    /**
     * These nine text fields have no initialiser; the constructor is what fills them from
     * resources.
     */
    @SerializedName("acceptBox")
    private String acceptBox;

    @SerializedName("consentMessage")
    private String consentMessage;

    @SerializedName("idCardMessage1")
    private String idCardMessage1;

    @SerializedName("idCardMessage2")
    private String idCardMessage2;

    @SerializedName("idCardMessage3")
    private String idCardMessage3;

    @SerializedName("toastFaceInOval")
    private String toastFaceInOval;

    @SerializedName("toastSmile")
    private String toastSmile;

    @SerializedName("toastSmileMore")
    private String toastSmileMore;

    @SerializedName("toastMoveCloser")
    private String toastMoveCloser;

    /**
     * Field initialisers have already run when this body starts, so only the text fields change
     * here. The Context is needed to resolve the nine string resources, and passing null would
     * fail on the first getResources call.
     */
    public CaptureConfig(Context context) {

        acceptBox = context.getResources().getString(R.string.default_consent_checkbox);
        consentMessage = context.getResources().getString(R.string.default_consent);
        idCardMessage1 = context.getResources().getString(R.string.default_text_inside_rectangle);
        idCardMessage2 = context.getResources().getString(R.string.default_text_inside_bound_message);
        idCardMessage3 = context.getResources().getString(R.string.default_text_read_id_message);

        toastFaceInOval = context.getResources().getString(R.string.move_face_into_frame);
        toastMoveCloser = context.getResources().getString(R.string.default_toast_text_move_closer);
        toastSmile = context.getResources().getString(R.string.default_toast_smile);
        toastSmileMore = context.getResources().getString(R.string.default_toast_smile_more);
    }

    public boolean isManualCapture() {
        return manualCapture;
    }

    public int getIDCardDelay() {
        return IDCardDelay;
    }

    public int getNumImagesToCapture() {
        return numImagesToCapture;
    }

    public boolean isDisableRestart() {
        return disableRestart;
    }

    public int getScalingMinDimen() {
        return scalingMinDimen;
    }

    public int getMaxFPS() {
        return maxFPS;
    }

    public int getSuggestedFPS() {
        return suggestedFPS;
    }

    public int getMaxFrameTimeout() {
        return maxFrameTimeout;
    }

    public int getMaxArcWidth() {
        return maxArcWidth;
    }

    public int getMinArcWidth() {
        return minArcWidth;
    }

    public int getMinX() {
        return minX;
    }

    public int getMinY() {
        return minY;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    /**
     * Stores any int without checking it against the IMAGE_FORMAT_ codes.
     */
    public void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getLambdaAddress() {
        return lambdaAddress;
    }

    public void setLambdaAddress(String lambdaAddress) {
        this.lambdaAddress = lambdaAddress;
    }

    public int getToastDelay() {
        return toastDelay;
    }

    public int getToastDelayForSamePrompt() {
        return toastDelayForSamePrompt;
    }

    public int getDesiredHeight() {
        return desiredHeight;
    }

    public void setDesiredHeight(int desiredHeight) {
        this.desiredHeight = desiredHeight;
    }

    public int getDesiredWidth() {
        return desiredWidth;
    }

    public float getMinSmileConfidence() {
        return minSmileConfidence;
    }

    public boolean isUseArc() {
        return useArc;
    }

    public boolean isUseEmoticon() {
        return useEmoticon;
    }

    public boolean isOnPreview() {
        return onPreview;
    }

    public int getScalingFullCapture() {
        return scalingFullCapture;
    }

    public boolean isFrontFacingCamera() {
        return isFrontFacingCamera;
    }

    /**
     * Writes the isFrontFacingCamera field despite the spelling of the method name.
     */
    public void setFronFacingCamera(boolean fronFacingCamera) {
        this.isFrontFacingCamera = fronFacingCamera;
    }

    public int getScalingIDCard() {
        return scalingIDCard;
    }

    public int getScalingOffset() {
        return scalingOffset;
    }

    public int getScalingQuality() {
        return scalingQuality;
    }

    public boolean isCaptureFullImage() {
        return isCaptureFullImage;
    }

    public void setCaptureFullImage(boolean captureFullImage) {
        isCaptureFullImage = captureFullImage;
    }

    /**
     * Replaces the default ID card type; no check is made on the value.
     */
    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getAcceptBox() {
        return acceptBox;
    }

    public void setAcceptBox(String acceptBox) {
        this.acceptBox = acceptBox;
    }

    public String getConsentMessage() {
        return consentMessage;
    }

    public void setConsentMessage(String consentMessage) {
        this.consentMessage = consentMessage;
    }

    public String getIdCardMessage1() {
        return idCardMessage1;
    }

    public void setIdCardMessage1(String idCardMessage1) {
        this.idCardMessage1 = idCardMessage1;
    }

    public String getIdCardMessage2() {
        return idCardMessage2;
    }

    public void setIdCardMessage2(String idCardMessage2) {
        this.idCardMessage2 = idCardMessage2;
    }

    public String getIdCardMessage3() {
        return idCardMessage3;
    }

    public void setIdCardMessage3(String idCardMessage3) {
        this.idCardMessage3 = idCardMessage3;
    }

    public void setSidAddress(String sidAddress) {
        this.sidAddress = sidAddress;
    }

    public void setPartnerAddress(String partnerAddress) {
        this.partnerAddress = partnerAddress;
    }

    public void setPartnerPort(String partnerPort) {
        this.partnerPort = partnerPort;
    }

    public void setSidPort(String sidPort) {
        this.sidPort = sidPort;
    }

    public ImageProcessingCaps getImageProcessingCaps() {
        return imageProcessingCaps;
    }

    /**
     * Replaces the whole caps object, which starts out null.
     */
    public void setImageProcessingCaps(ImageProcessingCaps imageProcessingCaps) {
        this.imageProcessingCaps = imageProcessingCaps;
    }
}
