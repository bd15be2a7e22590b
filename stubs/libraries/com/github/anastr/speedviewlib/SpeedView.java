/*
 * Stand-in for com.github.anastr:speedviewlib's SpeedView, which no registry here serves. It keeps
 * what the app sets (range, unit, sections, text sizes and colours) and the speed it was sent to,
 * held within the range, and draws the sections as an arc with the speed as a needle and text.
 * The library's animation and tremble are not rebuilt: speedTo moves at once.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpeedView extends View {

    private final List<Section> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float minSpeed = 0f, maxSpeed = 100f, speed = 0f;
    private float textSize = 10f, speedTextSize = 24f, speedometerWidth = 30f;
    private int speedTextColor = Color.BLACK, tickNumber = 0;
    private String unit = "";
    private boolean withTremble = true;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        speedTo(speed);
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        speedTo(speed);
    }

    public void speedTo(float newSpeed) {
        speed = Math.max(minSpeed, Math.min(maxSpeed, newSpeed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public String getUnit() {
        return unit;
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    /**
     * The text size is stored but nothing in onDraw uses it. The library uses this size for the
     * labels around its gauge.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setSpeedTextSize(float speedTextSize) {
        this.speedTextSize = speedTextSize;
        invalidate();
    }

    /**
     * The tick count is stored but onDraw draws no ticks, while the library's gauge draws that
     * many tick marks.
     */
    public void setTickNumber(int tickNumber) {
        this.tickNumber = tickNumber;
        invalidate();
    }

    public void setSpeedometerWidth(float speedometerWidth) {
        this.speedometerWidth = speedometerWidth;
        invalidate();
    }

    public float getSpeedometerWidth() {
        return speedometerWidth;
    }

    public void setSpeedTextColor(int speedTextColor) {
        this.speedTextColor = speedTextColor;
        invalidate();
    }

    public void clearSections() {
        sections.clear();
        invalidate();
    }

    public void addSections(List<Section> newSections) {
        sections.addAll(newSections);
        invalidate();
    }

    public List<Section> getSections() {
        return new ArrayList<>(sections);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight() * 2f) - speedometerWidth;
        arc.set((getWidth() - size) / 2f, speedometerWidth / 2f, (getWidth() + size) / 2f, size + speedometerWidth / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(speedometerWidth);
        for (Section section : sections) {
            paint.setColor(section.getColor());
            canvas.drawArc(arc, 180f + 180f * section.getStartOffset(), 180f * (section.getEndOffset() - section.getStartOffset()), false, paint);
        }
        float fraction = maxSpeed > minSpeed ? (speed - minSpeed) / (maxSpeed - minSpeed) : 0f;
        double angle = Math.PI * (1 + fraction);
        paint.setColor(speedTextColor);
        paint.setStrokeWidth(4f);
        canvas.drawLine(arc.centerX(), arc.centerY(), arc.centerX() + (float) Math.cos(angle) * size / 2f,
                arc.centerY() + (float) Math.sin(angle) * size / 2f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(speedTextSize * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(String.format(Locale.US, "%.1f %s", speed, unit), arc.centerX(), getHeight() - paint.descent(), paint);
    }
}
