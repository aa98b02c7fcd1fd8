/*
 * Supplies the pages of a rolling banner from a list of BannerModel, one image per page. getView
 * builds a UnifyImageView for each page that loads the banner's imgUrl. On click it opens the
 * ARouter route named by the banner's scheme and passes the banner along.
 */
package com.ralvador.sport.match.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.base.io.model.BannerModel;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class BannerAdapter extends StaticPagerAdapter {
    private List<BannerModel> banners;
    private Context context;

    public BannerAdapter(Context context, List<BannerModel> banners){
        this.banners = banners;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (banners == null || banners.isEmpty()){
            return 0;
        }
        return banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        BannerModel banner = banners.get(position);
        if (banner == null){
            // A null entry yields no view for that page.
            return null;
        }
        UnifyImageView image = new UnifyImageView(context);
        image.setImageURI(banner.imgUrl);
        // FIT_XY stretches the image to the page bounds regardless of aspect ratio, and
        // MATCH_PARENT makes it fill the container.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build(banner.scheme).withParcelable("bannerModel", banner).navigation();
            }
        });
        return image;
    }
}
