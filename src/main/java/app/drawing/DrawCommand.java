package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.FloatList;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DrawCommand extends
        GeneratedMessageLite<DrawCommand, DrawCommand.Builder> implements
        MessageLiteOrBuilder {
    private DrawCommand() {
    }
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>.CanvasOp type = 1;</code>
     * @param value The type to set.
     */
    private void setType(CanvasOp value) {
      type_ = value.getNumber();
    }

    public static final int VIEWID_FIELD_NUMBER = 2;
    private int viewId_;
    /**
     * <code>int32 viewId = 2;</code>
     * @param value The viewId to set.
     */
    private void setViewId(int value) {

      viewId_ = value;
    }

    public static final int BITMAPID_FIELD_NUMBER = 3;
    private int bitmapId_;
    /**
     * <code>int32 bitmapId = 3;</code>
     * @param value The bitmapId to set.
     */
    private void setBitmapId(int value) {

      bitmapId_ = value;
    }

    public static final int LEFT_FIELD_NUMBER = 4;
    private int left_;
    /**
     * <code>int32 left = 4;</code>
     * @param value The left to set.
     */
    private void setLeft(int value) {

      left_ = value;
    }

    public static final int TOP_FIELD_NUMBER = 5;
    private int top_;
    /**
     * <code>int32 top = 5;</code>
     * @param value The top to set.
     */
    private void setTop(int value) {

      top_ = value;
    }

    public static final int RIGHT_FIELD_NUMBER = 6;
    private int right_;
    /**
     * <code>int32 right = 6;</code>
     * @param value The right to set.
     */
    private void setRight(int value) {

      right_ = value;
    }

    public static final int BOTTOM_FIELD_NUMBER = 7;
    private int bottom_;
    /**
     * <code>int32 bottom = 7;</code>
     * @param value The bottom to set.
     */
    private void setBottom(int value) {

      bottom_ = value;
    }

    public static final int X0_FIELD_NUMBER = 8;
    private int x0_;
    /**
     * <code>int32 x0 = 8;</code>
     * @param value The x0 to set.
     */
    private void setX0(int value) {

      x0_ = value;
    }

    public static final int Y0_FIELD_NUMBER = 9;
    private int y0_;
    /**
     * <code>int32 y0 = 9;</code>
     * @param value The y0 to set.
     */
    private void setY0(int value) {

      y0_ = value;
    }

    public static final int X1_FIELD_NUMBER = 10;
    private int x1_;
    /**
     * <code>int32 x1 = 10;</code>
     * @param value The x1 to set.
     */
    private void setX1(int value) {

      x1_ = value;
    }

    public static final int Y1_FIELD_NUMBER = 11;
    private int y1_;
    /**
     * <code>int32 y1 = 11;</code>
     * @param value The y1 to set.
     */
    private void setY1(int value) {

      y1_ = value;
    }

    public static final int RADIUS_FIELD_NUMBER = 12;
    private float radius_;
    /**
     * <code>float radius = 12;</code>
     * @param value The radius to set.
     */
    private void setRadius(float value) {

      radius_ = value;
    }

    public static final int STARTANGLE_FIELD_NUMBER = 13;
    private float startAngle_;
    /**
     * <code>float startAngle = 13;</code>
     * @param value The startAngle to set.
     */
    private void setStartAngle(float value) {

      startAngle_ = value;
    }

    public static final int SWEEPANGLE_FIELD_NUMBER = 14;
    private float sweepAngle_;
    /**
     * <p>
     * Arc properties
     * </p>
     *
     * <code>float sweepAngle = 14;</code>
     * @param value The sweepAngle to set.
     */
    private void setSweepAngle(float value) {

      sweepAngle_ = value;
    }

    public static final int USECENTER_FIELD_NUMBER = 15;
    private boolean useCenter_;
    /**
     * <code>bool useCenter = 15;</code>
     * @param value The useCenter to set.
     */
    private void setUseCenter(boolean value) {

      useCenter_ = value;
    }

    public static final int PTS_FIELD_NUMBER = 16;
    private FloatList pts_ = emptyFloatList();
    private int ptsMemoizedSerializedSize = -1;
    /**
     * Makes pts_ modifiable before it is changed.
     */
    private void ensurePtsMutable() {
      FloatList tmp = pts_;
      if (!tmp.isModifiable()) {
        pts_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * Points command properties
     *
     * <code>repeated float pts = 16;</code>
     * @param value The pts to add.
     */
    private void addPts(float value) {
      ensurePtsMutable();
      pts_.addFloat(value);
    }

    public static final int OFFSET_FIELD_NUMBER = 17;
    private int offset_;
    /**
     * @param value The offset to set.
     */
    private void setOffset(int value) {

      offset_ = value;
    }

    public static final int COUNT_FIELD_NUMBER = 18;
    private int count_;
    /**
     * <code>int32 count = 18;</code>
     * @param value The count to set.
     */
    private void setCount(int value) {

      count_ = value;
    }

    public static final int DEGREES_FIELD_NUMBER = 19;
    private float degrees_;
    /**
     * <code>float degrees = 19;</code>
     * @param value The degrees to set.
     */
    private void setDegrees(float value) {

      degrees_ = value;
    }

    public static final int TEXT_FIELD_NUMBER = 20;
    private String text_ = "";
    /**
     * If the command is text drawing command this is text
     *
     * <code>string text = 20;</code>
     * @param value The text to set.
     */
    private void setText(
        String value) {
      value.getClass();

      text_ = value;
    }

    public static final int ISRTL_FIELD_NUMBER = 21;
    private boolean isRtl_;

    public static final int COLOR_FIELD_NUMBER = 22;
    private int color_;
    /**
     * <code>int32 color = 22;</code>
     * @param value The color to set.
     */
    private void setColor(int value) {

      color_ = value;
    }

    public static final int COMPOSITETYPE_FIELD_NUMBER = 23;
    private int compositeType_;
    /**
     * <code>.BlendMode compositeType = 23;</code>
     * @param value The compositeType to set.
     */
    private void setCompositeType(BlendMode value) {
      compositeType_ = value.getNumber();
    }

    public static final int OUTERRECTLEFT_FIELD_NUMBER = 24;
    private int outerRectLeft_;
    /**
     * <p>
     * DRRect properties
     * </p>
     *
     * <code>int32 outerRectLeft = 24;</code>
     * @param value The outerRectLeft to set.
     */
    private void setOuterRectLeft(int value) {

      outerRectLeft_ = value;
    }

    public static final int OUTERRECTTOP_FIELD_NUMBER = 25;
    private int outerRectTop_;
    /**
     * <code>int32 outerRectTop = 25;</code>
     * @param value The outerRectTop to set.
     */
    private void setOuterRectTop(int value) {

      outerRectTop_ = value;
    }

    public static final int OUTERRECTRIGHT_FIELD_NUMBER = 26;
    private int outerRectRight_;
    /**
     * <code>int32 outerRectRight = 26;</code>
     * @param value The outerRectRight to set.
     */
    private void setOuterRectRight(int value) {

      outerRectRight_ = value;
    }

    public static final int OUTERRECTBOTTOM_FIELD_NUMBER = 27;
    private int outerRectBottom_;
    /**
     * <code>int32 outerRectBottom = 27;</code>
     * @param value The outerRectBottom to set.
     */
    private void setOuterRectBottom(int value) {

      outerRectBottom_ = value;
    }

    public static final int OUTERRX_FIELD_NUMBER = 28;
    private float outerRx_;
    /**
     * <code>float outerRx = 28;</code>
     * @param value The outerRx to set.
     */
    private void setOuterRx(float value) {

      outerRx_ = value;
    }

    public static final int OUTERRY_FIELD_NUMBER = 29;
    private float outerRy_;
    /**
     * <code>float outerRy = 29;</code>
     * @param value The outerRy to set.
     */
    private void setOuterRy(float value) {

      outerRy_ = value;
    }

    public static final int OUTERRADII_FIELD_NUMBER = 30;
    private FloatList outerRadii_ = emptyFloatList();
    private int outerRadiiMemoizedSerializedSize = -1;
    /**
     * Makes outerRadii_ modifiable before it is changed.
     */
    private void ensureOuterRadiiMutable() {
      FloatList tmp = outerRadii_;
      if (!tmp.isModifiable()) {
        outerRadii_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated float outerRadii = 30;</code>
     * @param value The outerRadii to add.
     */
    private void addOuterRadii(float value) {
      ensureOuterRadiiMutable();
      outerRadii_.addFloat(value);
    }

    public static final int INNERRECTLEFT_FIELD_NUMBER = 31;
    private int innerRectLeft_;
    /**
     * <code>int32 innerRectLeft = 31;</code>
     * @param value The innerRectLeft to set.
     */
    private void setInnerRectLeft(int value) {

      innerRectLeft_ = value;
    }

    public static final int INNERRECTTOP_FIELD_NUMBER = 32;
    private int innerRectTop_;
    /**
     * <code>int32 innerRectTop = 32;</code>
     * @param value The innerRectTop to set.
     */
    private void setInnerRectTop(int value) {

      innerRectTop_ = value;
    }

    public static final int INNERRECTRIGHT_FIELD_NUMBER = 33;
    private int innerRectRight_;
    /**
     * <code>int32 innerRectRight = 33;</code>
     * @param value The innerRectRight to set.
     */
    private void setInnerRectRight(int value) {

      innerRectRight_ = value;
    }

    public static final int INNERRECTBOTTOM_FIELD_NUMBER = 34;
    private int innerRectBottom_;
    /**
     * <code>int32 innerRectBottom = 34;</code>
     * @param value The innerRectBottom to set.
     */
    private void setInnerRectBottom(int value) {

      innerRectBottom_ = value;
    }

    public static final int INNERRX_FIELD_NUMBER = 35;
    private float innerRx_;
    /**
     * <code>float innerRx = 35;</code>
     * @param value The innerRx to set.
     */
    private void setInnerRx(float value) {

      innerRx_ = value;
    }

    public static final int INNERRY_FIELD_NUMBER = 36;
    private float innerRy_;
    /**
     * <code>float innerRy = 36;</code>
     * @param value The innerRy to set.
     */
    private void setInnerRy(float value) {

      innerRy_ = value;
    }

    public static final int INNERRADII_FIELD_NUMBER = 37;
    private FloatList innerRadii_ = emptyFloatList();
    private int innerRadiiMemoizedSerializedSize = -1;
    /**
     * Makes innerRadii_ modifiable before it is changed.
     */
    private void ensureInnerRadiiMutable() {
      FloatList tmp = innerRadii_;
      if (!tmp.isModifiable()) {
        innerRadii_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated float innerRadii = 37;</code>
     * @param value The innerRadii to add.
     */
    private void addInnerRadii(float value) {
      ensureInnerRadiiMutable();
      innerRadii_.addFloat(value);
    }

    public static final int STROKEWIDTH_FIELD_NUMBER = 38;
    private int strokeWidth_;
    /**
     * <code>int32 strokeWidth = 38;</code>
     * @param value The strokeWidth to set.
     */
    private void setStrokeWidth(int value) {

      strokeWidth_ = value;
    }

    public static final int PAINTSTYLE_FIELD_NUMBER = 39;
    private int paintStyle_;
    /**
     * <code>.PaintStyle paintStyle = 39;</code>
     * @param value The paintStyle to set.
     */
    private void setPaintStyle(PaintStyle value) {
      paintStyle_ = value.getNumber();
    }

    public static final int TEXTALIGN_FIELD_NUMBER = 40;
    private int textAlign_;
    /**
     * <code>.Alignment textAlign = 40;</code>
     * @param value The textAlign to set.
     */
    private void setTextAlign(Alignment value) {
      textAlign_ = value.getNumber();
    }

    public static final int TEXTSIZE_FIELD_NUMBER = 41;
    private float textSize_;
    /**
     * <p>
     * Text command properties
     * </p>
     *
     * <code>float textSize = 41;</code>
     * @param value The textSize to set.
     */
    private void setTextSize(float value) {

      textSize_ = value;
    }

    public static final int TYPEFACESTYLE_FIELD_NUMBER = 42;
    private int typefaceStyle_;
    /**
     * <code>.TypefaceStyle typefaceStyle = 42;</code>
     * @param value The typefaceStyle to set.
     */
    private void setTypefaceStyle(TypefaceStyle value) {
      typefaceStyle_ = value.getNumber();
    }

    public static final int WEIGHT_FIELD_NUMBER = 43;
    private int weight_;
    /**
     * <code>int32 weight = 43;</code>
     * @param value The weight to set.
     */
    private void setWeight(int value) {

      weight_ = value;
    }

    public static final int DEFAULTTYPEFACE_FIELD_NUMBER = 44;
    private int defaultTypeface_;
    /**
     * <code>.TypefaceType defaultTypeface = 44;</code>
     * @param value The defaultTypeface to set.
     */
    private void setDefaultTypeface(TypefaceType value) {
      defaultTypeface_ = value.getNumber();
    }

    public static final int COLORFILTERCOLOR_FIELD_NUMBER = 45;
    private int colorFilterColor_;
    /**
     * <code>int32 colorFilterColor = 45;</code>
     * @param value The colorFilterColor to set.
     */
    private void setColorFilterColor(int value) {

      colorFilterColor_ = value;
    }

    public static final int GRADIENTTYPE_FIELD_NUMBER = 46;
    private int gradientType_;
    /**
     * <p>
     * Gradient properties
     * </p>
     *
     * <code>.GradientType gradientType = 46;</code>
     * @param value The gradientType to set.
     */
    private void setGradientType(GradientType value) {
      gradientType_ = value.getNumber();
    }

    public static final int COLORS_FIELD_NUMBER = 47;
    private IntList colors_ = emptyIntList();
    private int colorsMemoizedSerializedSize = -1;
    /**
     * Makes colors_ modifiable before it is changed.
     */
    private void ensureColorsMutable() {
      IntList tmp = colors_;
      if (!tmp.isModifiable()) {
        colors_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated int32 colors = 47;</code>
     * @param value The colors to add.
     */
    private void addColors(int value) {
      ensureColorsMutable();
      colors_.addInt(value);
    }

    public static final int GRADIENTX0_FIELD_NUMBER = 48;
    private int gradientX0_;
    /**
     * <code>int32 gradientX0 = 48;</code>
     * @param value The gradientX0 to set.
     */
    private void setGradientX0(int value) {

      gradientX0_ = value;
    }

    public static final int GRADIENTY0_FIELD_NUMBER = 49;
    private int gradientY0_;
    /**
     * <code>int32 gradientY0 = 49;</code>
     * @param value The gradientY0 to set.
     */
    private void setGradientY0(int value) {

      gradientY0_ = value;
    }

    public static final int TILEMODE_FIELD_NUMBER = 50;
    private int tileMode_;
    /**
     * <code>.TileMode tileMode = 50;</code>
     * @param value The tileMode to set.
     */
    private void setTileMode(TileMode value) {
      tileMode_ = value.getNumber();
    }

    public static final int RADIALGRADIENTRADIUS_FIELD_NUMBER = 51;
    private float radialGradientRadius_;
    /**
     * <code>float radialGradientRadius = 51;</code>
     * @param value The radialGradientRadius to set.
     */
    private void setRadialGradientRadius(float value) {

      radialGradientRadius_ = value;
    }

    public static final int GRADIENTX1_FIELD_NUMBER = 52;
    private int gradientX1_;
    /**
     * <code>int32 gradientX1 = 52;</code>
     * @param value The gradientX1 to set.
     */
    private void setGradientX1(int value) {

      gradientX1_ = value;
    }

    public static final int GRADIENTY1_FIELD_NUMBER = 53;
    private int gradientY1_;
    /**
     * <code>int32 gradientY1 = 53;</code>
     * @param value The gradientY1 to set.
     */
    private void setGradientY1(int value) {

      gradientY1_ = value;
    }

    public static final int TEXTSCALEX_FIELD_NUMBER = 54;
    private float textScaleX_;

    public static final int TEXTSKEWX_FIELD_NUMBER = 55;
    private float textSkewX_;

    public static final int COMPOSITEWIDTH_FIELD_NUMBER = 56;
    private int compositeWidth_;
    /**
     * <p>
     * OffscreenRender properties
     * </p>
     *
     * <code>int32 compositeWidth = 56;</code>
     * @param value The compositeWidth to set.
     */
    private void setCompositeWidth(int value) {

      compositeWidth_ = value;
    }

    public static final int COMPOSITEHEIGHT_FIELD_NUMBER = 57;
    private int compositeHeight_;
    /**
     * <code>int32 compositeHeight = 57;</code>
     * @param value The compositeHeight to set.
     */
    private void setCompositeHeight(int value) {

      compositeHeight_ = value;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code DrawCommand}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DrawCommand, Builder> implements
            MessageLiteOrBuilder {
      // Construct using DrawCommand.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.CanvasOp type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(CanvasOp value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }

      /**
       * <code>int32 viewId = 2;</code>
       * @param value The viewId to set.
       * @return This builder for chaining.
       */
      public Builder setViewId(int value) {
        copyOnWrite();
        instance.setViewId(value);
        return this;
      }

      /**
       * <code>int32 bitmapId = 3;</code>
       * @param value The bitmapId to set.
       * @return This builder for chaining.
       */
      public Builder setBitmapId(int value) {
        copyOnWrite();
        instance.setBitmapId(value);
        return this;
      }

      /**
       * <code>int32 left = 4;</code>
       * @param value The left to set.
       * @return This builder for chaining.
       */
      public Builder setLeft(int value) {
        copyOnWrite();
        instance.setLeft(value);
        return this;
      }

      /**
       * <code>int32 top = 5;</code>
       * @param value The top to set.
       * @return This builder for chaining.
       */
      public Builder setTop(int value) {
        copyOnWrite();
        instance.setTop(value);
        return this;
      }

      /**
       * <code>int32 right = 6;</code>
       * @param value The right to set.
       * @return This builder for chaining.
       */
      public Builder setRight(int value) {
        copyOnWrite();
        instance.setRight(value);
        return this;
      }

      /**
       * <code>int32 bottom = 7;</code>
       * @param value The bottom to set.
       * @return This builder for chaining.
       */
      public Builder setBottom(int value) {
        copyOnWrite();
        instance.setBottom(value);
        return this;
      }

      /**
       * <code>int32 x0 = 8;</code>
       * @param value The x0 to set.
       * @return This builder for chaining.
       */
      public Builder setX0(int value) {
        copyOnWrite();
        instance.setX0(value);
        return this;
      }

      /**
       * <code>int32 y0 = 9;</code>
       * @param value The y0 to set.
       * @return This builder for chaining.
       */
      public Builder setY0(int value) {
        copyOnWrite();
        instance.setY0(value);
        return this;
      }

      /**
       * <code>int32 x1 = 10;</code>
       * @param value The x1 to set.
       * @return This builder for chaining.
       */
      public Builder setX1(int value) {
        copyOnWrite();
        instance.setX1(value);
        return this;
      }

      /**
       * <code>int32 y1 = 11;</code>
       * @param value The y1 to set.
       * @return This builder for chaining.
       */
      public Builder setY1(int value) {
        copyOnWrite();
        instance.setY1(value);
        return this;
      }

      /**
       * <code>float radius = 12;</code>
       * @param value The radius to set.
       * @return This builder for chaining.
       */
      public Builder setRadius(float value) {
        copyOnWrite();
        instance.setRadius(value);
        return this;
      }

      /**
       * <code>float startAngle = 13;</code>
       * @param value The startAngle to set.
       * @return This builder for chaining.
       */
      public Builder setStartAngle(float value) {
        copyOnWrite();
        instance.setStartAngle(value);
        return this;
      }

      /**
       * <p>
       * Arc properties
       * </p>
       *
       * <code>float sweepAngle = 14;</code>
       * @param value The sweepAngle to set.
       * @return This builder for chaining.
       */
      public Builder setSweepAngle(float value) {
        copyOnWrite();
        instance.setSweepAngle(value);
        return this;
      }

      /**
       * <code>bool useCenter = 15;</code>
       * @param value The useCenter to set.
       * @return This builder for chaining.
       */
      public Builder setUseCenter(boolean value) {
        copyOnWrite();
        instance.setUseCenter(value);
        return this;
      }

      /**
       * Points command properties
       *
       * <code>repeated float pts = 16;</code>
       * @param value The pts to add.
       * @return This builder for chaining.
       */
      public Builder addPts(float value) {
        copyOnWrite();
        instance.addPts(value);
        return this;
      }

      /**
       * @param value The offset to set.
       * @return This builder for chaining.
       */
      public Builder setOffset(int value) {
        copyOnWrite();
        instance.setOffset(value);
        return this;
      }

      /**
       * <code>int32 count = 18;</code>
       * @param value The count to set.
       * @return This builder for chaining.
       */
      public Builder setCount(int value) {
        copyOnWrite();
        instance.setCount(value);
        return this;
      }

      /**
       * <code>float degrees = 19;</code>
       * @param value The degrees to set.
       * @return This builder for chaining.
       */
      public Builder setDegrees(float value) {
        copyOnWrite();
        instance.setDegrees(value);
        return this;
      }

      /**
       * If the command is text drawing command this is text
       *
       * <code>string text = 20;</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public Builder setText(
          String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }

      /**
       * <code>int32 color = 22;</code>
       * @param value The color to set.
       * @return This builder for chaining.
       */
      public Builder setColor(int value) {
        copyOnWrite();
        instance.setColor(value);
        return this;
      }

      /**
       * <code>.BlendMode compositeType = 23;</code>
       * @param value The compositeType to set.
       * @return This builder for chaining.
       */
      public Builder setCompositeType(BlendMode value) {
        copyOnWrite();
        instance.setCompositeType(value);
        return this;
      }

      /**
       * <p>
       * DRRect properties
       * </p>
       *
       * <code>int32 outerRectLeft = 24;</code>
       * @param value The outerRectLeft to set.
       * @return This builder for chaining.
       */
      public Builder setOuterRectLeft(int value) {
        copyOnWrite();
        instance.setOuterRectLeft(value);
        return this;
      }

      /**
       * <code>int32 outerRectTop = 25;</code>
       * @param value The outerRectTop to set.
       * @return This builder for chaining.
       */
      public Builder setOuterRectTop(int value) {
        copyOnWrite();
        instance.setOuterRectTop(value);
        return this;
      }

      /**
       * <code>int32 outerRectRight = 26;</code>
       * @param value The outerRectRight to set.
       * @return This builder for chaining.
       */
      public Builder setOuterRectRight(int value) {
        copyOnWrite();
        instance.setOuterRectRight(value);
        return this;
      }

      /**
       * <code>int32 outerRectBottom = 27;</code>
       * @param value The outerRectBottom to set.
       * @return This builder for chaining.
       */
      public Builder setOuterRectBottom(int value) {
        copyOnWrite();
        instance.setOuterRectBottom(value);
        return this;
      }

      /**
       * <code>float outerRx = 28;</code>
       * @param value The outerRx to set.
       * @return This builder for chaining.
       */
      public Builder setOuterRx(float value) {
        copyOnWrite();
        instance.setOuterRx(value);
        return this;
      }

      /**
       * <code>float outerRy = 29;</code>
       * @param value The outerRy to set.
       * @return This builder for chaining.
       */
      public Builder setOuterRy(float value) {
        copyOnWrite();
        instance.setOuterRy(value);
        return this;
      }

      /**
       * <code>repeated float outerRadii = 30;</code>
       * @param value The outerRadii to add.
       * @return This builder for chaining.
       */
      public Builder addOuterRadii(float value) {
        copyOnWrite();
        instance.addOuterRadii(value);
        return this;
      }

      /**
       * <code>int32 innerRectLeft = 31;</code>
       * @param value The innerRectLeft to set.
       * @return This builder for chaining.
       */
      public Builder setInnerRectLeft(int value) {
        copyOnWrite();
        instance.setInnerRectLeft(value);
        return this;
      }

      /**
       * <code>int32 innerRectTop = 32;</code>
       * @param value The innerRectTop to set.
       * @return This builder for chaining.
       */
      public Builder setInnerRectTop(int value) {
        copyOnWrite();
        instance.setInnerRectTop(value);
        return this;
      }

      /**
       * <code>int32 innerRectRight = 33;</code>
       * @param value The innerRectRight to set.
       * @return This builder for chaining.
       */
      public Builder setInnerRectRight(int value) {
        copyOnWrite();
        instance.setInnerRectRight(value);
        return this;
      }

      /**
       * <code>int32 innerRectBottom = 34;</code>
       * @param value The innerRectBottom to set.
       * @return This builder for chaining.
       */
      public Builder setInnerRectBottom(int value) {
        copyOnWrite();
        instance.setInnerRectBottom(value);
        return this;
      }

      /**
       * <code>float innerRx = 35;</code>
       * @param value The innerRx to set.
       * @return This builder for chaining.
       */
      public Builder setInnerRx(float value) {
        copyOnWrite();
        instance.setInnerRx(value);
        return this;
      }

      /**
       * <code>float innerRy = 36;</code>
       * @param value The innerRy to set.
       * @return This builder for chaining.
       */
      public Builder setInnerRy(float value) {
        copyOnWrite();
        instance.setInnerRy(value);
        return this;
      }

      /**
       * <code>repeated float innerRadii = 37;</code>
       * @param value The innerRadii to add.
       * @return This builder for chaining.
       */
      public Builder addInnerRadii(float value) {
        copyOnWrite();
        instance.addInnerRadii(value);
        return this;
      }

      /**
       * <code>int32 strokeWidth = 38;</code>
       * @param value The strokeWidth to set.
       * @return This builder for chaining.
       */
      public Builder setStrokeWidth(int value) {
        copyOnWrite();
        instance.setStrokeWidth(value);
        return this;
      }

      /**
       * <code>.PaintStyle paintStyle = 39;</code>
       * @param value The paintStyle to set.
       * @return This builder for chaining.
       */
      public Builder setPaintStyle(PaintStyle value) {
        copyOnWrite();
        instance.setPaintStyle(value);
        return this;
      }

      /**
       * <code>.Alignment textAlign = 40;</code>
       * @param value The textAlign to set.
       * @return This builder for chaining.
       */
      public Builder setTextAlign(Alignment value) {
        copyOnWrite();
        instance.setTextAlign(value);
        return this;
      }

      /**
       * <p>
       * Text command properties
       * </p>
       *
       * <code>float textSize = 41;</code>
       * @param value The textSize to set.
       * @return This builder for chaining.
       */
      public Builder setTextSize(float value) {
        copyOnWrite();
        instance.setTextSize(value);
        return this;
      }

      /**
       * <code>.TypefaceStyle typefaceStyle = 42;</code>
       * @param value The typefaceStyle to set.
       * @return This builder for chaining.
       */
      public Builder setTypefaceStyle(TypefaceStyle value) {
        copyOnWrite();
        instance.setTypefaceStyle(value);
        return this;
      }

      /**
       * <code>int32 weight = 43;</code>
       * @param value The weight to set.
       * @return This builder for chaining.
       */
      public Builder setWeight(int value) {
        copyOnWrite();
        instance.setWeight(value);
        return this;
      }

      /**
       * <code>.TypefaceType defaultTypeface = 44;</code>
       * @param value The defaultTypeface to set.
       * @return This builder for chaining.
       */
      public Builder setDefaultTypeface(TypefaceType value) {
        copyOnWrite();
        instance.setDefaultTypeface(value);
        return this;
      }

      /**
       * <code>int32 colorFilterColor = 45;</code>
       * @param value The colorFilterColor to set.
       * @return This builder for chaining.
       */
      public Builder setColorFilterColor(int value) {
        copyOnWrite();
        instance.setColorFilterColor(value);
        return this;
      }

      /**
       * <p>
       * Gradient properties
       * </p>
       *
       * <code>.GradientType gradientType = 46;</code>
       * @param value The gradientType to set.
       * @return This builder for chaining.
       */
      public Builder setGradientType(GradientType value) {
        copyOnWrite();
        instance.setGradientType(value);
        return this;
      }

      /**
       * <code>repeated int32 colors = 47;</code>
       * @param value The colors to add.
       * @return This builder for chaining.
       */
      public Builder addColors(int value) {
        copyOnWrite();
        instance.addColors(value);
        return this;
      }

      /**
       * <code>int32 gradientX0 = 48;</code>
       * @param value The gradientX0 to set.
       * @return This builder for chaining.
       */
      public Builder setGradientX0(int value) {
        copyOnWrite();
        instance.setGradientX0(value);
        return this;
      }

      /**
       * <code>int32 gradientY0 = 49;</code>
       * @param value The gradientY0 to set.
       * @return This builder for chaining.
       */
      public Builder setGradientY0(int value) {
        copyOnWrite();
        instance.setGradientY0(value);
        return this;
      }

      /**
       * <code>.TileMode tileMode = 50;</code>
       * @param value The tileMode to set.
       * @return This builder for chaining.
       */
      public Builder setTileMode(TileMode value) {
        copyOnWrite();
        instance.setTileMode(value);
        return this;
      }

      /**
       * <code>float radialGradientRadius = 51;</code>
       * @param value The radialGradientRadius to set.
       * @return This builder for chaining.
       */
      public Builder setRadialGradientRadius(float value) {
        copyOnWrite();
        instance.setRadialGradientRadius(value);
        return this;
      }

      /**
       * <code>int32 gradientX1 = 52;</code>
       * @param value The gradientX1 to set.
       * @return This builder for chaining.
       */
      public Builder setGradientX1(int value) {
        copyOnWrite();
        instance.setGradientX1(value);
        return this;
      }

      /**
       * <code>int32 gradientY1 = 53;</code>
       * @param value The gradientY1 to set.
       * @return This builder for chaining.
       */
      public Builder setGradientY1(int value) {
        copyOnWrite();
        instance.setGradientY1(value);
        return this;
      }

      /**
       * <p>
       * OffscreenRender properties
       * </p>
       *
       * <code>int32 compositeWidth = 56;</code>
       * @param value The compositeWidth to set.
       * @return This builder for chaining.
       */
      public Builder setCompositeWidth(int value) {
        copyOnWrite();
        instance.setCompositeWidth(value);
        return this;
      }

      /**
       * <code>int32 compositeHeight = 57;</code>
       * @param value The compositeHeight to set.
       * @return This builder for chaining.
       */
      public Builder setCompositeHeight(int value) {
        copyOnWrite();
        instance.setCompositeHeight(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DrawCommand();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[]{
              "type_",
              "viewId_",
              "bitmapId_",
              "left_",
              "top_",
              "right_",
              "bottom_",
              "",
              "",
              "",
              "",
              "radius_",
              "startAngle_",
              "sweepAngle_",
              "useCenter_",
              "",
              "offset_",
              "count_",
              "degrees_",
              "text_",
              "isRtl_",
              "color_",
              "compositeType_",
              "outerRectLeft_",
              "outerRectTop_",
              "outerRectRight_",
              "outerRectBottom_",
              "outerRx_",
              "outerRy_",
              "outerRadii_",
              "innerRectLeft_",
              "innerRectTop_",
              "innerRectRight_",
              "innerRectBottom_",
              "innerRx_",
              "innerRy_",
              "innerRadii_",
              "strokeWidth_",
              "paintStyle_",
              "textAlign_",
              "textSize_",
              "typefaceStyle_",
              "weight_",
              "defaultTypeface_",
              "colorFilterColor_",
              "gradientType_",
              "colors_",
              "gradientX0_",
              "gradientY0_",
              "tileMode_",
              "radialGradientRadius_",
              "gradientX1_",
              "gradientY1_",
              "textScaleX_",
              "textSkewX_",
              "compositeWidth_",
              "compositeHeight_",
            };
            String info =
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DrawCommand> parser = PARSER;
          if (parser == null) {
              synchronized (DrawCommand.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final DrawCommand DEFAULT_INSTANCE = new DrawCommand();
    static {
      GeneratedMessageLite.registerDefaultInstance(
          DrawCommand.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<DrawCommand> PARSER;
}
