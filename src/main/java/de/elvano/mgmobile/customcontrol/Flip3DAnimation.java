/*
 * Rotates a view about its horizontal X axis with perspective from a Camera, interpolating
 * linearly from fromDegrees to toDegrees around a pivot given in the view's own pixels; initialize
 * must run before applyTransformation, since it creates the Camera.
 */
package de.elvano.mgmobile.customcontrol;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation{
    
    private Camera mCamera;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;

    public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
    	this.mFromDegrees= fromDegrees;
        this.mToDegrees= toDegrees;
        this.mCenterX= centerX;
        this.mCenterY= centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera= new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        final float fromDegrees= mFromDegrees;
        // Linear blend, e.g. from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
        float degrees= fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

        final float centerX= mCenterX;
        final float centerY= mCenterY;
        final Camera camera= mCamera;

        final Matrix matrix= t.getMatrix();

        // save and restore keep rotations from adding up across frames, so each frame rotates from
        // a clean camera.
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        
        // Shifts the pivot to the origin before rotating and back after, so the flip turns about
        // (centerX, centerY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
