/*
 * Shows a chart marker with a dollar amount for the highlighted entry, using thousands grouping
 * and no decimals. refreshContent picks the amount by entry type and x-value and writes it into
 * the layout's tv text view. It then lets MarkerView lay out the marker, and getOffset places it
 * centered above the touched point. The reference x, its amount and the x-to-amount map are fixed
 * at construction.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.MarkerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import com.github.mikephil.charting.highlight.Highlight;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Map;

import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint({"ViewConstructor"})
public final class ChartMarkerView extends MarkerView {
   private final TextView valueText;
   private final DecimalFormat valueFormat;
   // Maps an entry's x-value to the amount shown for it; lookup is by boxed Float, so a key must
   // equal the x-value exactly.
   private final Map<Float, Float> valueMap;
   // The x-value whose marker shows highlightValue instead of an amount from the map.
   private final float referenceValue;
   private final float highlightValue;

   @Override
   public void refreshContent(Entry e, Highlight highlight) {
      // Candle entries show their high, rounded to the nearest whole number: a high of 1234.6
      // becomes $1,235.
      if (e instanceof CandleEntry) {
         CandleEntry candleEntry = (CandleEntry)e;
         TextView textView = this.valueText;
         String pattern = "$%s";
         Object[] args = new Object[]{this.valueFormat.format(MathKt.roundToInt(candleEntry.getHigh()))};
         String text = String.format(pattern, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
         textView.setText(text);
      } else {
         Float key = e != null ? e.getX() : null;
         // Compares the boxed x-value with the reference; a null entry gives a null key, which
         // never equals it and falls through to the map lookup.
         if (Intrinsics.areEqual(key, this.referenceValue)) {
            TextView textView = this.valueText;
            String pattern = "$%s";
            Object[] args = new Object[]{this.valueFormat.format(MathKt.roundToInt(this.highlightValue))};
            String text = String.format(pattern, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            textView.setText(text);
         } else {
            Map<Float, Float> values = this.valueMap;
            key = e != null ? e.getX() : null;
            Float mapped = values.get(key);
            TextView textView = this.valueText;
            String pattern = "$%s";
            Object[] args = new Object[]{this.valueFormat.format(mapped != null ? MathKt.roundToInt(mapped) : null)};
            String text = String.format(pattern, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            textView.setText(text);
         }
      }

      // Runs after the text is set, so the base class measures and lays out the marker with the
      // new text.
      super.refreshContent(e, highlight);
   }

   @Override
   public MPPointF getOffset() {
      // Shifts the marker left by half its width and up by its full height; width/2 is integer
      // division, so a width of 101 gives -50.
      return new MPPointF((float)(-(this.getWidth() / 2)), (float)(-this.getHeight()));
   }

   public ChartMarkerView(Context context, int layoutResource, float referenceValue, float highlightValue, Map<Float, Float> map) {
      super(context, layoutResource);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(map, "map");
      // The layout passed as layoutResource must contain a TextView with id tv, or the cast fails.
      View view = this.findViewById(R.id.tv);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv)");
      this.valueText = (TextView)view;
      // Groups thousands and drops fractions, so 1234567 prints as 1,234,567.
      this.valueFormat = new DecimalFormat("#,###");
      this.referenceValue = referenceValue;
      this.highlightValue = highlightValue;
      this.valueMap = map;
   }
}
