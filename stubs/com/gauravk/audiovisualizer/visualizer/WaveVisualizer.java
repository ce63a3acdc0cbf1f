/*
 * Stand-in for the audio-visualizer library's WaveVisualizer (not served by any registry here):
 * a small view that draws the waveform of an audio session, captured through
 * android.media.audiofx.Visualizer.
 */
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public class WaveVisualizer extends View {

    private final Paint paint = new Paint();
    private Visualizer visualizer;
    private byte[] wave;

    public WaveVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and stroke width are fixed here, and no custom XML attributes are read, whereas
        // the library view takes its colour and width from layout attributes.
        paint.setColor(Color.rgb(21, 101, 192));
        paint.setStrokeWidth(3);
    }

    public void setAudioSessionId(int audioSessionId) {
        release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setCaptureSize(512);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                wave = waveform;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (wave == null || wave.length < 2) {
            return;
        }
        float step = (float) getWidth() / (wave.length - 1);
        float mid = getHeight() / 2f;
        // Samples are unsigned 8-bit, centred on 128.
        for (int i = 1; i < wave.length; i++) {
            canvas.drawLine((i - 1) * step, mid + ((wave[i - 1] & 0xff) - 128) * mid / 128,
                    i * step, mid + ((wave[i] & 0xff) - 128) * mid / 128, paint);
        }
    }
}
