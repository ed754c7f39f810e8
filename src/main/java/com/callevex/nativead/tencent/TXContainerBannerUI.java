/*
 * Builds a white, padded vertical card for a list of native ads: a top row with the description
 * and a close button, a looping pager of ad images, and a bottom title row. The constructor only
 * makes the root; initView must run before getView returns anything useful. initView also creates
 * the three-thread pool used for image loading, and shutDownExecutor later pauses the pager and
 * shuts that pool down. Each image load is submitted to the pool but awaited at once, so initView
 * and every page's getView block until the bitmap arrives. Page selection updates the texts and
 * reports exposure, and clicks report the current ad and then notify the UIListener.
 */
package com.callevex.nativead.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CloseImageView;
import com.callevex.nativead.common.utils.ImageCallable;
import com.callevex.nativead.common.utils.ScreenUtils;
import com.callevex.nativead.common.viewpager.ColorPointHintView;
import com.callevex.nativead.common.viewpager.SimpleLoopPagerAdapter;
import com.callevex.nativead.common.viewpager.SimpleLooperViewPager;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class TXContainerBannerUI {
    private LinearLayout rootView;//广告以及更多信息的父容器
    private TextView tv_desc;//描述
    private TextView tv_title;//标题
    /**
     * Maps the ad list onto looping pages; its getRealCount is used to turn a pager position back
     * into a list index.
     */
    private SimpleLoopPagerAdapter<NativeADDataRef> simpleLoopPagerAdapter;
    private UIListener uiListener;
    private SimpleLooperViewPager simpleLooperViewPager;
    private List<NativeADDataRef> list_bean;
    private ExecutorService fixedThreadPool;//线程池，加载图片使用
    /**
     * Gives the root 10 dp of padding on every side; all children are added later by initView.
     */
    public TXContainerBannerUI(Context context){
        rootView=new LinearLayout(context);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(ScreenUtils.dp2px(context,10),ScreenUtils.dp2px(context,10),
                ScreenUtils.dp2px(context,10),ScreenUtils.dp2px(context,10));
    }
    /**
     * The list must be non-empty, because element 0 supplies the first description, image, title
     * and exposure. uiListener must be non-null, because the close button calls it without a
     * check.
     */
    public void initView(final Context context, List<NativeADDataRef> list, final UIListener uiListener){
        this.list_bean=list;
        this.uiListener=uiListener;
        // A new pool is made on every initView call; shutDownExecutor releases it.
        fixedThreadPool= Executors.newFixedThreadPool(3);
        final int widthScreen= ScreenUtils.getScreenWidth(context);
        // 顶部布局：描述和关闭按钮
        LinearLayout linearLayout_top=new LinearLayout(context);
        linearLayout_top.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_top.setPadding(0,0,0,ScreenUtils.dp2px(context,10));
        linearLayout_top.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout_top.setLayoutParams(layoutParams);

        tv_desc =new TextView(context);
        tv_desc.setTextColor(0xFF454545);
        tv_desc.setTextSize(16);
        tv_desc.setMaxLines(1);
        tv_desc.setText(list_bean.get(0).getDesc());
        // Zero width with weight 1 lets the one-line description take all the space beside the
        // close button.
        LinearLayout.LayoutParams lp_tv_desc=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1f);
        lp_tv_desc.gravity=Gravity.CENTER_VERTICAL;
        tv_desc.setLayoutParams(lp_tv_desc);

        linearLayout_top.addView(tv_desc);

        CloseImageView closeImageView=new CloseImageView(context,0xffeeeeee,6);
        closeImageView.setPadding(ScreenUtils.dp2px(context,10),ScreenUtils.dp2px(context,10),0,
                ScreenUtils.dp2px(context,10));
        // The close button is 26 x 36 dp, and its 10 dp padding on three sides enlarges its touch
        // area around the icon.
        closeImageView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(context,26),
                ScreenUtils.dp2px(context,36)));
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teardown is left to the listener; the card does not remove itself.
                uiListener.onClosed();
            }
        });
        linearLayout_top.addView(closeImageView);
        rootView.addView(linearLayout_top);
        // 中间部分viewpager，高度按第一张图片的宽高比计算
        int width_iv=widthScreen-rootView.getPaddingLeft()-rootView.getPaddingRight();
        FutureTask<Bitmap> futureTask_iv=new FutureTask<Bitmap>(new ImageCallable(list_bean.get(0).getImgUrl(),800,800));
        // The Thread is only used as a Runnable; the pool's worker runs the FutureTask and the
        // Thread itself is never started.
        fixedThreadPool.execute(new Thread(futureTask_iv));
        Bitmap bitmap_iv=null;
        try {
            // get() blocks this thread until the download finishes; if it fails, bitmap_iv stays
            // null and only the stack trace is printed.
            bitmap_iv=futureTask_iv.get();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        }
        simpleLooperViewPager=new SimpleLooperViewPager(context);
        // The pager height keeps the first image's aspect ratio, e.g. an 800x400 image at 1000 px
        // width gives height 500; without that image the pager fills the card's remaining height.
        simpleLooperViewPager.setLayoutParams(bitmap_iv==null?new LinearLayout.LayoutParams(width_iv,0,1f)
                :new LinearLayout.LayoutParams(width_iv,(int)(bitmap_iv.getHeight()*1f/bitmap_iv.getWidth()*width_iv)));
        simpleLoopPagerAdapter =new SimpleLoopPagerAdapter<NativeADDataRef>(simpleLooperViewPager,list_bean) {


            @Override
            public View getView(int position, NativeADDataRef bean) {
                //构建控件
                int width_iv=widthScreen-rootView.getPaddingLeft()-rootView.getPaddingRight();
                // Every page being built downloads its image again and waits for it in the same
                // blocking way.
                FutureTask<Bitmap> futureTask_iv=new FutureTask<Bitmap>(new ImageCallable(bean.getImgUrl(),800,800));
                fixedThreadPool.execute(new Thread(futureTask_iv));
                Bitmap bitmap_iv=null;
                try {
                    bitmap_iv=futureTask_iv.get();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                } catch (ExecutionException e1) {
                    e1.printStackTrace();
                }

                ImageView iv=new ImageView(context);
                // A page whose image fails stays empty at the pager's height.
                RelativeLayout.LayoutParams lp_iv=bitmap_iv==null?new RelativeLayout.LayoutParams(width_iv,ViewGroup.LayoutParams.MATCH_PARENT)
                        :new RelativeLayout.LayoutParams(width_iv,(int)(bitmap_iv.getHeight()*1f/bitmap_iv.getWidth()*width_iv));
                iv.setImageBitmap(bitmap_iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(lp_iv);
                return iv;
            }

            @Override
            public void onItemClick(int position, View view ,NativeADDataRef bean) {
                // The click is first reported to the ad data with the clicked page view, then
                // passed to the listener.
                bean.onClicked(view);
                if (uiListener!=null){
                    uiListener.onClicked(view);
                }
            }

            @Override
            public void onViewPageSelected(int position, NativeADDataRef bean) {
                // tv_title is created further down in initView, after setAdapter, so this relies
                // on selections arriving once initView has finished.
                tv_desc.setText(bean.getDesc());
                tv_title.setText(bean.getTitle());
                // Exposure for each selected ad is reported against the whole card rather than
                // against the page view.
                bean.onExposured(rootView);
            }
        };
        // Installs the adapter together with a dot indicator that shows the current page.
        simpleLooperViewPager.setAdapter(simpleLoopPagerAdapter,3000,new ColorPointHintView(context, Color.YELLOW, 0x66454545, 6, 4, 1.0f));
        rootView.addView(simpleLooperViewPager);
        // 底部视图：标题
        LinearLayout linearLayout_bottom=new LinearLayout(context);
        linearLayout_bottom.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout_bottom.setPadding(0,ScreenUtils.dp2px(context,10),0,0);
        linearLayout_bottom.setGravity(Gravity.CENTER_VERTICAL);

        tv_title=new TextView(context);
        tv_title.setTextColor(0xFF454545);
        tv_title.setTextSize(14);
        tv_title.setMaxLines(1);
        tv_title.setText(list_bean.get(0).getTitle());
        tv_title.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1f));
        linearLayout_bottom.addView(tv_title);

        rootView.addView(linearLayout_bottom);

        // The first ad's exposure is reported here directly, against the whole card.
        list_bean.get(0).onExposured(rootView);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The looping pager's position can exceed the list size, so the modulo maps it
                // back, for example item 7 with 3 ads gives index 1.
                list_bean.get(simpleLooperViewPager.getViewPager().getCurrentItem()%simpleLoopPagerAdapter.getRealCount()).onClicked(rootView);
                if (uiListener!=null){
                    uiListener.onClicked(v);
                }
            }
        });
        if (uiListener!=null){
            // Signals that getView now returns the finished card; the banner container attaches it
            // at this point.
            uiListener.onViewInitFinished();
        }
    }
    /**
     * initView must have run first, since simpleLooperViewPager is dereferenced without a check;
     * once the pool is set to null, a second call skips the shutdown.
     */
    public void shutDownExecutor(){
        simpleLooperViewPager.pause();
        if (fixedThreadPool!=null){
            fixedThreadPool.shutdown();
            fixedThreadPool=null;
        }
    }
    public View getView() {
        return rootView;
    }
}
