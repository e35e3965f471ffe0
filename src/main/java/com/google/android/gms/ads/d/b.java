/*
 * Lays out and measures only its first child. A visible child is measured against the parent's
 * specs and centred. With no visible child, the view sizes itself from getAdSize, or to zero when
 * that size is missing. The listener, size and unit-id accessors each delegate straight to the
 * field a.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.atl;
import com.google.android.gms.internal.kj;

@ak
public final class b extends ViewGroup
{
    private atl a;

    protected b()
    {
        super(null);
    }

    public final AdListener getAdListener()
    {
        return a.b();
    }

    public final AdSize getAdSize()
    {
        return a.c();
    }

    public final String getAdUnitId()
    {
        return a.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        View child = getChildAt(0);
        if(child != null && child.getVisibility() != View.GONE)
        {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Centres the child within the parent's own box: with right - left = 320 and a
            // 300-wide child, childLeft is (320 - 300) / 2 = 10. A child larger than the parent
            // gets a negative offset and overhangs both sides equally.
            int childLeft = (right - left - width) / 2;
            int childTop = (bottom - top - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width;
        int height;
        View view = getChildAt(0);
        if(view != null && view.getVisibility() != View.GONE)
        {
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        } else
        {
            AdSize adSize = null;
            try
            {
                // getAdSize dereferences a, and any NullPointerException it throws is caught so
                // measuring still completes, falling back to a 0 x 0 size below.
                adSize = getAdSize();
            }
            catch(NullPointerException nullpointerexception)
            {
                kj.b("Unable to retrieve ad size.", nullpointerexception);
            }
            if(adSize != null)
            {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else
            {
                height = 0;
                width = 0;
            }
        }
        // The size is raised to the suggested minimum, then resolveSize fits it to each spec: a
        // wanted 320 becomes 300 under AT_MOST 300, 400 under EXACTLY 400, and stays 320 when
        // UNSPECIFIED.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener)
    {
        a.a(adListener);
    }

    public final void setAdSize(AdSize adSize)
    {
        // The single size is wrapped in a one-element array for the call.
        a.a(new AdSize[] {
            adSize
        });
    }

    public final void setAdUnitId(String s)
    {
        a.a(s);
    }
}
