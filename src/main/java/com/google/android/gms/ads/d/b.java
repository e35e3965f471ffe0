package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.atl;
import com.google.android.gms.internal.kj;

/**
 * Container view that shows at most one child, centred, and falls back to the configured ad size
 * when it has no visible child.
 */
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
    protected final void onLayout(boolean flag, int i, int j, int k, int l)
    {
        // Only the first child is laid out; any further children are ignored.
        Object obj = getChildAt(0);
        if(obj != null && ((View) (obj)).getVisibility() != 8)
        {
            int i1 = ((View) (obj)).getMeasuredWidth();
            int j1 = ((View) (obj)).getMeasuredHeight();
            // Centres the child: with a 320 wide slot and a 300 wide child, left is (320 - 300) /
            // 2 = 10.
            i = (k - i - i1) / 2;
            k = (l - j - j1) / 2;
            ((View) (obj)).layout(i, k, i + i1, k + j1);
        }
    }

    @Override
    protected final void onMeasure(int i, int j)
    {
        int k;
        int l;
        // A child that is GONE (visibility 8) is treated like no child, so the size comes from the
        // ad size instead.
        View view = getChildAt(0);
        if(view != null && view.getVisibility() != 8)
        {
            measureChild(view, i, j);
            k = view.getMeasuredWidth();
            l = view.getMeasuredHeight();
        } else
        {
            Object obj = null;
            // getAdSize dereferences the field a, so a NullPointerException here is logged and the
            // view measures as 0x0.
            try
            {
                obj = getAdSize();
            }
            catch(NullPointerException nullpointerexception)
            {
                kj.b("Unable to retrieve ad size.", nullpointerexception);
            }
            if(obj != null)
            {
                Context context = getContext();
                k = ((AdSize) (obj)).getWidthInPixels(context);
                l = ((AdSize) (obj)).getHeightInPixels(context);
            } else
            {
                l = 0;
                k = 0;
            }
        }
        // The suggested minimums and then the parent's measure specs still bound the final size.
        k = Math.max(k, getSuggestedMinimumWidth());
        l = Math.max(l, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(k, i), View.resolveSize(l, j));
    }

    public final void setAdListener(AdListener adListener)
    {
        a.a(adListener);
    }

    /**
     * The single size is wrapped in a one-element array before being handed on.
     */
    public final void setAdSize(AdSize adSize)
    {
        a.a(new AdSize[] {
            adSize
        });
    }

    public final void setAdUnitId(String s)
    {
        a.a(s);
    }
}
