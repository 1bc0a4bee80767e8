/*
 * Draws a circular progress ring with up to three coloured arcs over a full background ring and a
 * filled inner circle, plus an optional header, center and footer text block and an icon. XML
 * attributes are read once in the constructor through initAttributes, which seeds every colour,
 * width, text and progress value. Each progress value is stored raw and converted to a sweep angle
 * against a shared max only when onDraw runs. Paints are not kept in step with fields as they
 * change; the overridden invalidate rebuilds all of them from the current fields before asking for
 * a redraw. Saving and restoring state copies the same fields through a Bundle, and restore sets
 * max before the progress values.
 */
package android.app.com.cbus.custom.circleview;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import util.DpConverter;

/**
 * Custom View whose drawing depends on fields set by the constructor, the setters and state
 * restore. The paints are rebuilt on each invalidate call, so a field changed through a plain
 * setter shows only after the next invalidate.
 */
public class CustomProgress
        extends View {

    static {
        new Companion(null);
    }

    /**
     * First text line; onDraw draws the header, center and footer lines only when this is
     * non-empty, and that text block also needs showText.
     */
    private String headerText;

    /**
     * Fallback for all four stroke widths: 10dp converted to pixels for the device's density.
     */
    private final float defaultStrokeWidth;

    // Never assigned, so the stroke colour defaults are 0.
    private int defaultFinishedStrokeColor;

    private int defaultFinishedStrokeColor2;

    private int defaultFinishedStrokeColor3;

    private int defaultUnfinishedStrokeColor;

    /**
     * Fallback header colour, rgb(66, 145, 241), used when the XML sets no text colour.
     */
    private final int defaultHeaderTextColor;

    private final int defaultCenterTextColor;

    private final float defaultHeaderTextSize;

    private final float defaultCenterTextSize;

    /**
     * 100dp in pixels; onMeasure uses it when the parent leaves the size open or allows more than
     * this.
     */
    private final int defaultSize;

    private int headerTextColor;
    private int centerTextColor;
    /**
     * Read from XML (default true) and never changed afterwards; it decides whether the text
     * paints are built and whether any text or icon is drawn.
     */
    private boolean showText;
    /**
     * Resource id of the icon drawn beside the footer; 0 means no icon.
     */
    private int innerDrawable;
    private int finishedStrokeColor;
    private int finishedStrokeColor2;
    private int finishedStrokeColor3;
    private int unfinishedStrokeColor;
    private int innerBackgroundColor;
    /**
     * Progress value that maps to a full 360 degree sweep; setMax only accepts positive values.
     */
    private int max;
    /**
     * Start angle of the first arc in Canvas degrees, where 0 is three o'clock and angles grow
     * clockwise.
     */
    private int startingDegree;
    private int startingDegree2;
    private int startingDegree3;
    private float headerTextSize;
    private float centerTextSize;
    private float finishedStrokeWidth;
    private float finishedStrokeWidth2;
    private float finishedStrokeWidth3;
    private float unfinishedStrokeWidth;
    private String centerText;
    private String footerText;
    private Paint textPaint;
    private Paint centerTextPaint;
    private Paint finishedStrokePaint;
    private Paint finishedStrokePaint2;
    private Paint finishedStrokePaint3;
    private Paint unfinishedStrokePaint;
    private Paint innerBackgroundPaint;
    private float progress;
    private float progress2;
    private float progress3;

    public final String getHeaderText() {
        return this.headerText;
    }

    public final void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Reused on every draw so onDraw doesn't allocate a new rectangle each frame; it bounds all
     * three progress arcs.
     */
    private final RectF progressRect = new RectF();

    /**
     * Same bounds as progressRect; it holds the full-circle background ring.
     */
    private final RectF backgroundRect = new RectF();

    /**
     * Field initializers run after the View constructor, so getContext() already returns the
     * context passed in; the font is loaded from app assets once per instance.
     */
    private Typeface boldTypeface = Typeface.create(
            Typeface.createFromAsset(getContext().getAssets(), "fonts/effra_bold.ttf"), Typeface.BOLD);

    private Typeface regularTypeface = Typeface.create(
            Typeface.createFromAsset(getContext().getAssets(), "fonts/effra_std_rg.ttf"), Typeface.NORMAL);

    /**
     * Degrees taken off the first arc's sweep in onDraw; together with the other two it also
     * decides whether any progress arc is drawn.
     */
    private float remSweepAngleDark = 0f;

    /**
     * Degrees taken off the second arc's sweep and off the shift that places the third arc's
     * start.
     */
    private float remSweepAngleLight = 0f;

    /**
     * Degrees taken off the third arc's sweep.
     */
    private float remSweepAngleGray = 0f;

    private float lightAngle = 0f;

    private float grayAngle = 0f;

    /**
     * Returns the stored value after any wrap done by setProgress, not the value that was passed
     * in.
     */
    public final float getProgress() {
        return this.progress;
    }


    public final float getProgress2() {
        return this.progress2;
    }

    public final float getProgress3() {
        return this.progress3;
    }


    public final float getRemSweepAngleDark() {
        return this.remSweepAngleDark;
    }

    public final void setRemSweepAngleDark(float remSweepAngleDark) {
        this.remSweepAngleDark = remSweepAngleDark;
    }

    public final float getRemSweepAngleLight() {
        return this.remSweepAngleLight;
    }

    public final void setRemSweepAngleLight(float remSweepAngleLight) {
        this.remSweepAngleLight = remSweepAngleLight;
    }

    public final float getRemSweepAngleGray() {
        return this.remSweepAngleGray;
    }

    public final void setRemSweepAngleGray(float remSweepAngleGray) {
        this.remSweepAngleGray = remSweepAngleGray;
    }

    public final float getLightAngle() {
        return this.lightAngle;
    }

    public final void setLightAngle(float lightAngle) {
        this.lightAngle = lightAngle;
    }

    public final float getGrayAngle() {
        return this.grayAngle;
    }

    public final void setGrayAngle(float grayAngle) {
        this.grayAngle = grayAngle;
    }

    public final int getHeaderTextColor() {
        return this.headerTextColor;
    }

    public final void setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public final int getCenterTextColor() {
        return this.centerTextColor;
    }

    public final void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public final float getCenterTextSize() {
        return this.centerTextSize;
    }

    public final void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public final String getCenterText() {
        return this.centerText;
    }

    /**
     * Only stores the text; nothing is redrawn until invalidate is called.
     */
    public final void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public final String getFooterText() {
        return this.footerText;
    }

    public final void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * Fills in the density-based defaults before reading the styled attributes, because
     * initAttributes uses them as fallbacks. The TypedArray is recycled only after initAttributes
     * has read every value from it.
     */
    public CustomProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        DpConverter converter = DpConverter.INSTANCE;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        this.defaultStrokeWidth = converter.dpToPx(resources, (float) 10);
        this.defaultHeaderTextColor = Color.rgb(66, 145, 241);
        this.defaultCenterTextColor = Color.rgb(66, 145, 241);
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        this.defaultHeaderTextSize = converter.spToPx(resources2, (float) 18);
        Resources resources3 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources3, "resources");
        this.defaultCenterTextSize = converter.spToPx(resources3, (float) 18);
        Resources resources4 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources4, "resources");
        this.defaultSize = (int) converter.dpToPx(resources4, (float) 100);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomProgress, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "context.theme.obtainStyl…rogress, defStyleAttr, 0)");
        initAttributes(attributes);
        attributes.recycle();
    }

    /**
     * Applies default arguments: bit 2 of mask replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0.
     */
    public CustomProgress(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Inflation entry point; mask 4 makes defStyleAttr 0, so only the view's own attributes and
     * the theme apply.
     */
    public CustomProgress(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one. Any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size. A drawable that reports no intrinsic size (zero
     * or negative width or height) gets a 1×1 bitmap instead.
     */
    private final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap((int) (((float) drawable.getIntrinsicWidth()) * 1.0f), (int) (((float) drawable.getIntrinsicHeight()) * 1.0f), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // The drawable only paints inside its bounds, so they are set to the whole bitmap
            // before drawing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            return bitmap;
        }
        Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
        Intrinsics.checkNotNullExpressionValue(bitmap2, "drawable.bitmap");
        return bitmap2;
    }

    /**
     * Reads each XML attribute, falling back to the defaults fixed in the constructor. setMax and
     * the progress setters each call invalidate, which rebuilds the paints from the fields as they
     * stand at that moment. Stroke widths and text settings are read after those calls, so the
     * paints built here carry their earlier values until the next invalidate.
     */
    private final void initAttributes(TypedArray typedArray) {
        this.finishedStrokeColor = typedArray.getColor(R.styleable.CustomProgress_cp_finished_color, this.defaultFinishedStrokeColor);
        this.finishedStrokeColor2 = typedArray.getColor(R.styleable.CustomProgress_cp_finished_color2, this.defaultFinishedStrokeColor2);
        this.finishedStrokeColor3 = typedArray.getColor(R.styleable.CustomProgress_cp_finished_color3, this.defaultFinishedStrokeColor3);
        this.unfinishedStrokeColor = typedArray.getColor(R.styleable.CustomProgress_cp_unfinished_color, this.defaultUnfinishedStrokeColor);
        this.showText = typedArray.getBoolean(R.styleable.CustomProgress_cp_show_text, true);
        this.innerDrawable = typedArray.getResourceId(R.styleable.CustomProgress_cp_inner_drawable, 0);
        // Must come before the progress setters, because they wrap values against max. Example:
        // with cp_max 50, a cp_progress of 70 is stored as 20.
        setMax(typedArray.getInt(R.styleable.CustomProgress_cp_max, 100));
        setProgress(typedArray.getFloat(R.styleable.CustomProgress_cp_progress, 0.0f));
        setProgress2(typedArray.getFloat(R.styleable.CustomProgress_cp_progress2, 0.0f));
        setProgress3(typedArray.getFloat(R.styleable.CustomProgress_cp_progress3, 0.0f));
        this.finishedStrokeWidth = typedArray.getDimension(R.styleable.CustomProgress_cp_finished_stroke_width, this.defaultStrokeWidth);
        this.finishedStrokeWidth2 = typedArray.getDimension(R.styleable.CustomProgress_cp_finished_stroke_width2, this.defaultStrokeWidth);
        this.finishedStrokeWidth3 = typedArray.getDimension(R.styleable.CustomProgress_cp_finished_stroke_width3, this.defaultStrokeWidth);
        this.unfinishedStrokeWidth = typedArray.getDimension(R.styleable.CustomProgress_cp_unfinished_stroke_width, this.defaultStrokeWidth);
        // Header text, header colour and header size are read only when text is shown. The center
        // and footer values below are read again either way.
        if (this.showText) {
            if (typedArray.getString(R.styleable.CustomProgress_cp_header_text) != null) {
                this.headerText = typedArray.getString(R.styleable.CustomProgress_cp_header_text);
            }
            this.headerTextColor = typedArray.getColor(R.styleable.CustomProgress_cp_text_color, this.defaultHeaderTextColor);
            this.headerTextSize = typedArray.getDimension(R.styleable.CustomProgress_cp_text_size, this.defaultHeaderTextSize);
            this.centerTextSize = typedArray.getDimension(R.styleable.CustomProgress_cp_inner_center_text_size, this.defaultCenterTextSize);
            this.centerTextColor = typedArray.getColor(R.styleable.CustomProgress_cp_inner_center_text_color, this.defaultCenterTextColor);
            this.centerText = typedArray.getString(R.styleable.CustomProgress_cp_center_text);
            this.footerText = typedArray.getString(R.styleable.CustomProgress_cp_footer_text);
        }
        this.centerTextSize = typedArray.getDimension(R.styleable.CustomProgress_cp_inner_center_text_size, this.defaultCenterTextSize);
        this.centerTextColor = typedArray.getColor(R.styleable.CustomProgress_cp_inner_center_text_color, this.defaultCenterTextColor);
        this.centerText = typedArray.getString(R.styleable.CustomProgress_cp_center_text);
        this.footerText = typedArray.getString(R.styleable.CustomProgress_cp_footer_text);
        // An absent center or footer attribute leaves that line empty under the header.
        if (this.centerText == null) this.centerText = "";
        if (this.footerText == null) this.footerText = "";
        // 270 degrees places the start of each arc at twelve o'clock.
        this.startingDegree = typedArray.getInt(R.styleable.CustomProgress_cp_circle_starting_degree, 270);
        this.startingDegree2 = typedArray.getInt(R.styleable.CustomProgress_cp_circle_starting_degree2, 270);
        this.startingDegree3 = typedArray.getInt(R.styleable.CustomProgress_cp_circle_starting_degree3, 270);
        // Defaults to 0, a fully transparent colour, so the inner circle is invisible unless a
        // colour is set.
        this.innerBackgroundColor = typedArray.getColor(R.styleable.CustomProgress_cp_background_color, 0);
    }

    /**
     * Creates fresh paints from the current fields. The two text paints are created only when
     * showText is true, and onDraw reads them only under the same condition. The inner background
     * paint keeps the default fill style, so drawCircle fills the disc.
     */
    private final void initPaints() {
        if (this.showText) {
            this.textPaint = new TextPaint();
            this.textPaint.setColor(this.headerTextColor);
            this.textPaint.setTextSize(this.headerTextSize);
            this.textPaint.setAntiAlias(true);
            this.centerTextPaint = new TextPaint();
            this.centerTextPaint.setColor(this.centerTextColor);
            this.centerTextPaint.setTextSize(this.centerTextSize);
            this.centerTextPaint.setAntiAlias(true);
        }
        this.finishedStrokePaint = new Paint();
        this.finishedStrokePaint.setColor(this.finishedStrokeColor);
        this.finishedStrokePaint.setStyle(Paint.Style.STROKE);
        this.finishedStrokePaint.setAntiAlias(true);
        this.finishedStrokePaint.setStrokeWidth(this.finishedStrokeWidth);
        this.finishedStrokePaint2 = new Paint();
        this.finishedStrokePaint2.setColor(this.finishedStrokeColor2);
        this.finishedStrokePaint2.setStyle(Paint.Style.STROKE);
        this.finishedStrokePaint2.setAntiAlias(true);
        this.finishedStrokePaint2.setStrokeWidth(this.finishedStrokeWidth2);
        this.finishedStrokePaint3 = new Paint();
        this.finishedStrokePaint3.setColor(this.finishedStrokeColor3);
        this.finishedStrokePaint3.setStyle(Paint.Style.STROKE);
        this.finishedStrokePaint3.setAntiAlias(true);
        this.finishedStrokePaint3.setStrokeWidth(this.finishedStrokeWidth3);
        this.unfinishedStrokePaint = new Paint();
        this.unfinishedStrokePaint.setColor(this.unfinishedStrokeColor);
        this.unfinishedStrokePaint.setStyle(Paint.Style.STROKE);
        this.unfinishedStrokePaint.setAntiAlias(true);
        this.unfinishedStrokePaint.setStrokeWidth(this.unfinishedStrokeWidth);
        this.innerBackgroundPaint = new Paint();
        this.innerBackgroundPaint.setColor(this.innerBackgroundColor);
        this.innerBackgroundPaint.setAntiAlias(true);
    }

    /**
     * Each setter that redraws goes through here, so any change to a colour or width field takes
     * effect on the paints at the next invalidate.
     */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    /**
     * Zero or negative values are ignored and max keeps its previous value, which is 0 before the
     * first accepted call.
     */
    private final void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Values above max wrap by remainder. Example: max 100 and progress 250 stores 50. A value
     * equal to max stays as is and gives a full circle; negative values are kept unchanged.
     */
    public final void setProgress(float progress) {
        this.progress = progress;
        if (this.progress > ((float) this.max)) {
            this.progress %= (float) this.max;
        }
        invalidate();
    }

    public final void setProgress2(float progress2) {
        this.progress2 = progress2;
        if (this.progress2 > ((float) this.max)) {
            this.progress2 %= (float) this.max;
        }
        invalidate();
    }

    /**
     * Converts stored progress to degrees. Example: progress 25 and max 100 give 25 / 100 × 360 =
     * 90.
     */
    private final float getProgressAngle() {
        return (this.progress / ((float) this.max)) * ((float) 360);
    }

    private final float getProgressAngle2() {
        return (this.progress2 / ((float) this.max)) * ((float) 360);
    }

    public final void setProgress3(float progress3) {
        this.progress3 = progress3;
        if (this.progress3 > ((float) this.max)) {
            this.progress3 %= (float) this.max;
        }
        invalidate();
    }

    private final float getProgressAngle3() {
        return (this.progress3 / ((float) this.max)) * ((float) 360);
    }

    /**
     * Used only by onSaveInstanceState.
     */
    private final float getHeaderTextSize() {
        return this.headerTextSize;
    }

    private final float getUnfinishedStrokeWidth() {
        return this.unfinishedStrokeWidth;
    }

    private final int getFinishedStrokeColor() {
        return this.finishedStrokeColor;
    }

    private final int getFinishedStrokeColor2() {
        return this.finishedStrokeColor2;
    }

    private final int getFinishedStrokeColor3() {
        return this.finishedStrokeColor3;
    }

    private final int getUnfinishedStrokeColor() {
        return this.unfinishedStrokeColor;
    }

    private final float getFinishedStrokeWidth() {
        return this.finishedStrokeWidth;
    }

    private final float getFinishedStrokeWidth2() {
        return this.finishedStrokeWidth2;
    }

    private final float getFinishedStrokeWidth3() {
        return this.finishedStrokeWidth3;
    }

    private final int getInnerBackgroundColor() {
        return this.innerBackgroundColor;
    }

    private final int getStartingDegree() {
        return this.startingDegree;
    }

    private final int getStartingDegree2() {
        return this.startingDegree2;
    }

    private final int getStartingDegree3() {
        return this.startingDegree3;
    }

    /**
     * Used during state restore; every call rebuilds the paints through invalidate.
     */
    private final void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }

    private final void setStartingDegree2(int startingDegree2) {
        this.startingDegree2 = startingDegree2;
        invalidate();
    }

    private final void setStartingDegree3(int startingDegree3) {
        this.startingDegree3 = startingDegree3;
        invalidate();
    }

    /**
     * Layers in order: filled inner disc, full background ring, the three progress arcs, then text
     * and icon on top. Angles are computed fresh on every draw from the progress fields, max and
     * the remSweepAngle values.
     */
    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        float thirdStartAngle;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Insetting by the wider stroke keeps both the finished and unfinished rings inside the
        // view, since a stroke is centred on its path.
        float inset = Math.max(this.finishedStrokeWidth, this.unfinishedStrokeWidth);
        this.progressRect.set(inset, inset, ((float) getWidth()) - inset, ((float) getHeight()) - inset);
        this.backgroundRect.set(inset, inset, ((float) getWidth()) - inset, ((float) getHeight()) - inset);
        // Uses the view width only. Example: width 300, finished width 10 and unfinished width 6
        // give (300 − 6 + 4) / 2 = 149.
        float radius = (((float) getWidth()) - Math.min(this.finishedStrokeWidth, this.unfinishedStrokeWidth) + Math.abs(this.finishedStrokeWidth - this.unfinishedStrokeWidth)) / 2.0f;
        Paint paint = this.innerBackgroundPaint;
        if (paint != null) {
            canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, radius, paint);
        }
        Paint paint2 = this.unfinishedStrokePaint;
        if (paint2 != null) {
            // Starts at twelve o'clock and sweeps the full circle, so this ring ignores every
            // starting degree.
            canvas.drawArc(this.backgroundRect, ((float) 270), ((float) 360), false, paint2);
        }
        // All three arcs are drawn if the first arc's angle is larger than any one of the three
        // remSweepAngle values. Otherwise none of them is drawn, whatever progress2 and progress3
        // hold.
        if (getProgressAngle() - this.remSweepAngleDark > 0.0f || getProgressAngle() - this.remSweepAngleLight > 0.0f || getProgressAngle() - this.remSweepAngleGray > 0.0f) {
            Paint paint3 = this.finishedStrokePaint;
            if (paint3 != null) {
                canvas.drawArc(this.progressRect, (float) getStartingDegree(), getProgressAngle() - this.remSweepAngleDark, false, paint3);
            }
            Paint paint4 = this.finishedStrokePaint2;
            if (paint4 != null) {
                canvas.drawArc(this.progressRect, (float) getStartingDegree2(), getProgressAngle2() - this.remSweepAngleLight, false, paint4);
            }
            int thirdStartingDegree = getStartingDegree3();
            // The third arc starts where the second one ends.
            if (getProgressAngle2() - this.remSweepAngleLight > 0.0f) {
                // Example: starting degree 270 and a second arc sweeping 90 degrees start the
                // third arc at 360, which is twelve o'clock again. The third arc's own start
                // degree then only matters as the base for this shift.
                thirdStartAngle = ((float) thirdStartingDegree) + (getProgressAngle2() - this.remSweepAngleLight);
            } else {
                thirdStartAngle = ((float) thirdStartingDegree) + 0.0f;
            }
            Paint paint5 = this.finishedStrokePaint3;
            if (paint5 != null) {
                canvas.drawArc(this.progressRect, thirdStartAngle, getProgressAngle3() - this.remSweepAngleGray, false, paint5);
            }
        }
        // Text layout uses the view width for vertical placement as well, and the offsets are in
        // raw pixels, not dp.
        if (this.showText) {
            float textHeight = 0.0f;
            String headerText = this.headerText;
            this.textPaint.setTypeface(this.regularTypeface);
            if (!TextUtils.isEmpty(headerText)) {
                // Reapplies the size on every draw before measuring, because the size field can
                // change without the paints being rebuilt.
                this.centerTextPaint.setTextSize(this.centerTextSize);
                this.centerTextPaint.setTypeface(this.boldTypeface);
                Paint paint9 = this.textPaint;
                // ascent() is negative, so the sum is usually negative. Subtracting it below moves
                // the baseline down by roughly half the text height, which centres the text on the
                // computed point.
                textHeight = paint9.descent() + paint9.ascent();
                // When the header is empty nothing in this block runs. textHeight then stays 0 for
                // the icon position below.
                String headerLine = String.valueOf(headerText);
                float width = (float) getWidth();
                Paint paint10 = this.textPaint;
                // Horizontally centred by measured width. The baseline sits 100px above the middle
                // point.
                canvas.drawText(headerLine, (width - paint10.measureText(headerText)) / 2.0f, (((float) getWidth()) - textHeight) / 2.0f - ((float) 100), paint10);
                String centerLine = String.valueOf(this.centerText);
                float width2 = (float) getWidth();
                Paint paint11 = this.centerTextPaint;
                // Center line in the bold face, 30px below the middle point.
                canvas.drawText(centerLine, (width2 - paint11.measureText(this.centerText)) / 2.0f, (((float) getWidth()) - textHeight) / 2.0f + 30, paint11);
                String footerLine = String.valueOf(this.footerText);
                float width3 = (float) getWidth();
                Paint paint12 = this.textPaint;
                // Footer in the same regular paint as the header, 140px below the middle point.
                canvas.drawText(footerLine, (width3 - paint12.measureText(this.footerText)) / 2.0f, (((float) getWidth()) - textHeight) / 2.0f + 140, paint12);
            }
            // Any exception while loading or drawing the icon is caught and ignored, so a bad
            // resource id just leaves the icon out.
            try {
                if (this.innerDrawable != 0) {
                    Drawable drawable = getResources().getDrawable(this.innerDrawable, null);
                    Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
                    Bitmap icon = drawableToBitmap(drawable);
                    float width4 = (float) getWidth();
                    Paint paint13 = this.textPaint;
                    // x is the footer's right edge plus 22px, since (width + footerWidth) / 2 is
                    // where centred footer text ends. y is 92px below the middle point.
                    canvas.drawBitmap(icon, ((width4 + paint13.measureText(this.footerText)) / ((float) 2)) + ((float) 22), (((float) getWidth()) - textHeight) / 2.0f + ((float) 92), null);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Example: a 100dp default of 300px and an AT_MOST limit of 500px give 300. An EXACTLY spec of
     * 500px gives 500.
     */
    private final int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the given size, AT_MOST uses the smaller of that size and 100dp, and
        // UNSPECIFIED uses 100dp.
        return mode != MeasureSpec.EXACTLY ? mode == MeasureSpec.AT_MOST ? Math.min(this.defaultSize, size) : this.defaultSize : size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are measured on their own terms, so the view can end up non-square even
        // though text placement uses width for both axes.
        setMeasuredDimension(measureDimension(widthMeasureSpec), measureDimension(heightMeasureSpec));
    }

    /**
     * Only restores from a Bundle built by onSaveInstanceState; any other Parcelable goes straight
     * to the superclass. Values not in the bundle, such as showText and the remSweepAngle fields,
     * keep whatever this instance already holds.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.headerTextColor = bundle.getInt("text_color");
            this.headerTextSize = bundle.getFloat("text_size");
            this.centerTextSize = bundle.getFloat("inner_center_text_size");
            this.centerText = bundle.getString("center_text");
            this.footerText = bundle.getString("footer_text");
            this.centerTextColor = bundle.getInt("inner_center_text_color");
            this.finishedStrokeColor = bundle.getInt("finished_stroke_color");
            this.finishedStrokeColor2 = bundle.getInt("finished_stroke_color2");
            this.finishedStrokeColor3 = bundle.getInt("finished_stroke_color3");
            this.unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
            this.finishedStrokeWidth = bundle.getFloat("finished_stroke_width");
            this.finishedStrokeWidth2 = bundle.getFloat("finished_stroke_width2");
            this.finishedStrokeWidth3 = bundle.getFloat("finished_stroke_width3");
            this.unfinishedStrokeWidth = bundle.getFloat("unfinished_stroke_width");
            this.innerBackgroundColor = bundle.getInt("inner_background_color");
            this.innerDrawable = bundle.getInt("inner_drawable");
            // Rebuilds the paints right after the colours and widths are copied, so the paints
            // match the restored values before any setter runs.
            initPaints();
            // Restored before the progress values so they wrap against the saved max. A missing or
            // zero max is ignored by setMax.
            setMax(bundle.getInt("max"));
            setStartingDegree(bundle.getInt("starting_degree"));
            setStartingDegree2(bundle.getInt("starting_degree2"));
            setStartingDegree3(bundle.getInt("starting_degree3"));
            setProgress(bundle.getFloat("progress"));
            setProgress2(bundle.getFloat("progress2"));
            setProgress3(bundle.getFloat("progress3"));
            // Set last and plainly, without a redraw. The invalidate calls above have already
            // happened.
            this.headerText = bundle.getString("header_text");
            // The superclass gets back the state it saved itself, not the outer Bundle.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state under "saved_instance" next to this view's own fields.
        // onRestoreInstanceState reads the same keys back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("text_color", this.headerTextColor);
        bundle.putFloat("text_size", getHeaderTextSize());
        bundle.putFloat("inner_center_text_size", this.centerTextSize);
        bundle.putFloat("inner_center_text_color", (float) this.centerTextColor);
        bundle.putString("center_text", this.centerText);
        bundle.putString("footer_text", this.footerText);
        // Writes an int under the same key as the float above. The later put replaces the earlier
        // one, so the bundle holds the int that restore reads with getInt.
        bundle.putInt("inner_center_text_color", this.centerTextColor);
        bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
        bundle.putInt("finished_stroke_color2", getFinishedStrokeColor2());
        bundle.putInt("finished_stroke_color3", getFinishedStrokeColor3());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
        bundle.putInt("max", this.max);
        bundle.putInt("starting_degree", getStartingDegree());
        bundle.putInt("starting_degree2", getStartingDegree2());
        bundle.putInt("starting_degree3", getStartingDegree3());
        bundle.putFloat("progress", this.progress);
        bundle.putFloat("progress2", this.progress2);
        bundle.putFloat("progress3", this.progress3);
        bundle.putString("header_text", this.headerText);
        bundle.putFloat("finished_stroke_width", getFinishedStrokeWidth());
        bundle.putFloat("finished_stroke_width2", getFinishedStrokeWidth2());
        bundle.putFloat("finished_stroke_width3", getFinishedStrokeWidth3());
        bundle.putFloat("unfinished_stroke_width", getUnfinishedStrokeWidth());
        bundle.putInt("inner_background_color", getInnerBackgroundColor());
        // Stores the resource id itself. After restore the icon is loaded again from that id in
        // onDraw.
        bundle.putInt("inner_drawable", this.innerDrawable);
        return bundle;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
