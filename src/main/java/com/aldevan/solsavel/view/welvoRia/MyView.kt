/*
 * Draws a static three-step guide as a custom view: a dashed curve links three numbered circles,
 * each with a bold "Step" title, a caption and an icon beside it. All paints and bitmaps are built
 * once in init(), which both constructors call. onSizeChanged stores the view size, and onDraw
 * places every element as a percentage of that width and height. Elements are painted in order:
 * curve first, then icons, then text, then circles, so each later element covers the earlier ones.
 */
package com.aldevan.solsavel.view.welvoRia

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.aldevan.solsavel.ringtone.R

import util.display.DisplayUnits

/**
 * Both constructors run init(), so the paints and scaled bitmaps exist before the first onDraw.
 */
class MyView : View {
    constructor(context: Context?) : super(context, null) {
        init()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }




    /**
     * Reused by each onDraw: it is reset and rebuilt from the current width and height, so the
     * curve follows a resize.
     */
    var mylines = Path()
    private var dashedLinePaint: Paint? = null
    private var numberPaint: Paint? = null
    private var titlePaint: Paint? = null
    private var captionPaint: Paint? = null
    private var selectCampaignIcon: Bitmap? = null
    private var shareImageIcon: Bitmap? = null
    private var shareLinkIcon: Bitmap? = null
    private var redeemCoinsIcon: Bitmap? = null
    private var coinsIcon: Bitmap? = null

    /**
     * These shadow View's own size getters and stay 0 until onSizeChanged runs, so any earlier
     * draw puts every element at the origin.
     */
    private var width = 0
    private var height = 0

    /**
     * Decodes a mutable ARGB_8888 copy and scales it to a fixed 460x480 pixels, not converted from
     * density units.
     */
    private fun getPlusyouCoins(){
        coinsIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_get_plusyou_coins)
            .copy(Bitmap.Config.ARGB_8888, true)
        coinsIcon = Bitmap.createScaledBitmap(coinsIcon!!
            ,  460,
            480,
            false
        )

    }

    /**
     * Called once per instance; it loads colours from resources and decodes four drawables and
     * scales them to sdp dimensions, so it relies on a valid context.
     */
    fun init(){

        setBackgroundColor(ContextCompat.getColor(context, R.color.background_dialer_light))

        dashedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

        dashedLinePaint?.style = Paint.Style.STROKE
        dashedLinePaint?.color = ContextCompat.getColor(context, R.color.secondary_text_color)
        // Draws 30 px dashes with 10 px gaps, with the pattern shifted by a phase of 5 px.
        dashedLinePaint?.pathEffect = DashPathEffect(floatArrayOf(30f,10f), 5f)
        dashedLinePaint?.strokeWidth = 8f;

        numberPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        numberPaint!!.style = Paint.Style.FILL
        numberPaint?.color = ContextCompat.getColor(context, R.color.secondary_text_color)
        numberPaint?.isAntiAlias = true
        // Typeface.create reads this string as a family name and applies the given style.
        numberPaint?.typeface = Typeface.create("font/poppins_bold.ttf", Typeface.BOLD)
        numberPaint?.textAlign = Paint.Align.CENTER
        numberPaint?.textSize = DisplayUnits.toPixels(18f, context)

        titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

        titlePaint!!.style = Paint.Style.FILL
        titlePaint?.color = ContextCompat.getColor(context, R.color.dialer_theme_color)
        titlePaint?.isAntiAlias = true
        titlePaint?.typeface = Typeface.create("font/poppins_bold.ttf", Typeface.BOLD)
        titlePaint?.textAlign = Paint.Align.LEFT
        titlePaint?.textSize = DisplayUnits.toPixels(22f, context)

        captionPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        captionPaint!!.style = Paint.Style.FILL
        captionPaint?.color = ContextCompat.getColor(context, R.color.secondary_text_color)
        captionPaint?.isAntiAlias = true
        captionPaint?.typeface = Typeface.create("font/poppins_bold.ttf", Typeface.NORMAL)
        captionPaint?.textAlign = Paint.Align.LEFT
        captionPaint?.textSize = DisplayUnits.toPixels(18f, context)


        selectCampaignIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_select_campaign)
            .copy(Bitmap.Config.ARGB_8888, true)
        // createScaledBitmap with filter false uses nearest-neighbour sampling; the decoded
        // drawable is replaced by the scaled copy.
        selectCampaignIcon = Bitmap.createScaledBitmap(selectCampaignIcon!!
            , DisplayUnits.dimenToPixels(R.dimen._38sdp, context).toInt(),
            DisplayUnits.dimenToPixels(R.dimen._34sdp, context).toInt(),
            false
        )

        shareImageIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_share_image_friends)
            .copy(Bitmap.Config.ARGB_8888, true)
        shareImageIcon = Bitmap.createScaledBitmap(shareImageIcon!!
            , DisplayUnits.dimenToPixels(R.dimen._30sdp, context).toInt(),
            DisplayUnits.dimenToPixels(R.dimen._30sdp, context).toInt(),
            false
        )

        shareLinkIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_share_link_friends)
            .copy(Bitmap.Config.ARGB_8888, true)
        shareLinkIcon = Bitmap.createScaledBitmap(shareLinkIcon!!
            , DisplayUnits.dimenToPixels(R.dimen._30sdp, context).toInt(),
            DisplayUnits.dimenToPixels(R.dimen._30sdp, context).toInt(),
            false
        )

        getPlusyouCoins()
        redeemCoinsIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_redeem_coins)
            .copy(Bitmap.Config.ARGB_8888, true)
        redeemCoinsIcon = Bitmap.createScaledBitmap(redeemCoinsIcon!!
            ,  460,
            400,
            false
        )
    }


    // Draws each line of the text one text size below the previous one
    fun drawMultilineText(text: String, x: Float, y: Float, canvas: Canvas, paint: Paint) {
        // Each line's baseline sits one textSize below the one before it, with no extra leading;
        // with textSize 50 and y 556, three lines land at 556, 606 and 656.
        var y = y
        if (text.contains("\n")) {
            for (line in text.split("\n").toTypedArray()) {
                canvas.drawText(line, x, y, paint)
                y += paint.textSize
            }
        } else {
            canvas.drawText(text, x, y, paint)
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Dashed curve connecting the three steps
        mylines.reset()
        // The integer product is divided before toFloat, so it truncates: with width 1080 and
        // height 2000 this start point is (151, 160).
        mylines.moveTo((width * 14/100).toFloat(), (height * 8/100).toFloat())

        mylines.cubicTo((width * 15/100).toFloat(), (height * 11/100 ).toFloat(), (width * 25/100).toFloat(), (height * 16/100).toFloat(), (width * 48/100).toFloat(), (height * 17/100).toFloat())
        // Starting a new contour at the end of each cubic splits the curve into three separate
        // contours, and each one gets its own dash pattern.
        mylines.moveTo((width * 48/100).toFloat(), (height * 17/100).toFloat())

        mylines.cubicTo((width * 58/100).toFloat(), (height * 16/100).toFloat(), (width * 60/100).toFloat(), (height * 24/100).toFloat(), (width * 57/100).toFloat(), (height * 30/100).toFloat())
        mylines.moveTo((width * 57/100).toFloat(), (height * 30/100).toFloat())

        mylines.cubicTo((width * 54/100).toFloat(), (height * 38/100).toFloat(), (width * 16/100).toFloat(), (height * 34/100).toFloat(), (width * 14/100).toFloat(),(height * 42/100 ).toFloat())
        mylines.moveTo((width * 14/100).toFloat(), (height * 42/100).toFloat())


        dashedLinePaint?.let {
            canvas.drawPath(mylines, it)
        }


        selectCampaignIcon?.let {
            // Aligned to the right edge at the top of the view.
            canvas.drawBitmap(it, width - it.width.toFloat() , 0F, null)
        }
        shareImageIcon?.let {
            canvas.drawBitmap(it, (width * 15/100).toFloat(), (height * 18/100).toFloat(), null)
        }
        shareLinkIcon?.let {
            // Uses selectCampaignIcon's width, so this icon's left edge lines up with the Step 1
            // icon; both are set in init.
            canvas.drawBitmap(it, width - selectCampaignIcon!!.width.toFloat() , (height * 40/100).toFloat(), null)
        }


        titlePaint?.let {
            // This y uses Double arithmetic (6.8/100), so it is not truncated: height 2000 gives a
            // baseline at 136.0.
            canvas.drawText("Step 1", (width * 19/100).toFloat(), (height * 6.8/100).toFloat(), it)
        }

        captionPaint?.let {
            // The caption baseline sits 3% of the height below its title, and both use the same x
            // so they share a left edge.
            drawMultilineText("Select Campaign", (width * 19/100).toFloat(), (height * 9.8.toDouble()/100).toFloat(),canvas, it)
        }

        titlePaint?.let {
            canvas.drawText("Step 2", (width * 65/100).toFloat(), (height * 24.8.toDouble()/100).toFloat(), it)
        }

        captionPaint?.let {
            // The newlines make drawMultilineText stack three caption lines under the Step 2
            // title.
            drawMultilineText("Share brand\nimage/video\nwith friends", (width * 65/100).toFloat(), (height * 27.8.toDouble()/100).toFloat(),canvas, it)
        }

        titlePaint?.let {
            canvas.drawText("Step 3", (width * 19/100).toFloat(), (height * 43.8.toDouble()/100).toFloat(), it)
        }

        captionPaint?.let {
            drawMultilineText("Share brand\npage link\nwith Friends", (width * 19/100).toFloat(), (height * 46.8/100).toFloat(),canvas, it)
        }

        // The circles are drawn after the curve and text, so each one covers the curve where they
        // meet.
        val cx1 = (width * 13/100).toFloat()
        val cy1 = (height * 6/100).toFloat()

        val buyComicPaint = Paint()

        buyComicPaint.color = ContextCompat.getColor(context, R.color.background_dialer_white)
        // A zero offset with an 18 px blur spreads the shadow evenly around the circle.
        buyComicPaint.setShadowLayer(18f, 0.0f, 0.0f, -0x777778)
        // The radius is a fixed 40 px, not scaled by density, even though the positions are
        // relative.
        canvas.drawCircle(cx1, cy1 , 40f, buyComicPaint)

        numberPaint?.let {
            // numberPaint is centre-aligned, so x equals the circle's centre; the baseline is 0.8%
            // of the height below the centre, so the digit sits roughly in the middle.
            canvas.drawText("1", (width * 13/100).toFloat(), (height * 6.8/100).toFloat(), it)
        }




        val cx2 = (width * 58/100).toFloat()
        val cy2 = (height * 25/100).toFloat()

        val storeCampaignPaint = Paint()

        storeCampaignPaint.color = ContextCompat.getColor(context, R.color.background_dialer_white)
        storeCampaignPaint.setShadowLayer(18f, 0.0f, 0.0f, -0x777778)
        // Step 2's circle sits on the curve near (57%, 30%).
        canvas.drawCircle(cx2, cy2 , 40f, storeCampaignPaint)

        numberPaint?.let {
            canvas.drawText("2", (width * 58/100).toFloat(), (height * 25.8/100).toFloat(), it)
        }


        val cx3 = (width * 14/100).toFloat()
        val cy3 = (height * 43/100).toFloat()

        val resetInfoPaint = Paint()

        resetInfoPaint.color = ContextCompat.getColor(context, R.color.background_dialer_white)
        resetInfoPaint.setShadowLayer(18f, 0.0f, 0.0f, -0x777778)
        // This circle covers the curve's end point at (14%, 42%).
        canvas.drawCircle(cx3, cy3 , 40f, resetInfoPaint)

        numberPaint?.let {
            canvas.drawText("3", (width * 14/100).toFloat(), (height * 43.8/100).toFloat(), it)
        }




    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every percentage in onDraw is computed from these values, and the view redraws with the
        // new values after a size change.
        width =  w
        height = h
        val xpad = paddingLeft
        val centreX = width/2
        val ypad = paddingTop
        val centreY = height/2

    }

}
