/*
 * One page of the photo viewer pager. newInstance puts the file path, title, caption and caption
 * state in the fragment's arguments and hands the bitmap cache over as a plain field. onCreateView
 * inflates the page and asks the cache for the photo: a cached bitmap is shown at once, otherwise
 * the PhotoPagerTarget gets it later. It then fills the texts, sets the caption panel from the
 * arguments and ties the image view to the pager through a PhotoPagerHelper. setUserVisibleHint
 * and setCaptionsVisible act on the views only while onCreateView has run and onDestroyView has
 * not.
 */
package com.mivorio.dev337735.app663524;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the viewer: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * Argument keys. Arguments are kept when the fragment is recreated, while fields set in
     * newInstance are not.
     */
    private static final String FILE_PATH = "filePath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private BitmapCache bitmapCache = null;
    private SlidingPanel captionPanel = null;
    private PhotoPagerHelper pagerHelper = null;

    public static PhotoViewerFragment newInstance(String filePath, String title, String caption,
                                                  boolean captionsVisible, BitmapCache bitmapCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(FILE_PATH, filePath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // Not in the Bundle, so a recreated fragment starts with null here and onCreateView falls
        // back to the singleton.
        fragment.bitmapCache = bitmapCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

        String filePath = args.getString(FILE_PATH);
        PhotoPagerImageView imageView = view.findViewById(R.id.photo);
        // The path tag is set before the cache is asked. Only the synchronous cached branch below
        // clears it.
        imageView.setTag(filePath);
        // A page the pager restores after the activity is recreated was not made by newInstance.
        if (bitmapCache == null) {
            bitmapCache = BitmapCache.getInstance(getActivity());
        }
        // On a miss, getDrawable returns null and decodes in the background, then calls the target
        // on the main thread. If decoding fails, the target is never called and the page stays
        // without a bitmap.
        BitmapDrawable drawable = bitmapCache.getDrawable(filePath, new PhotoPagerTarget(imageView, filePath));
        if (drawable != null) {
            imageView.setImageBitmapReset(drawable.getBitmap());
            imageView.setTag(null);
        }
        getActivity().registerForContextMenu(imageView);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setBackgroundDrawable(GradientDrawables.getGradientDrawable());
        captionPanel.setExpanded(args.getBoolean(CAPTIONS_VISIBLE), false);

        // The page must be inflated into a PhotoViewPager, because any other container fails this
        // cast.
        pagerHelper = new PhotoPagerHelper((PhotoViewPager) container);
        pagerHelper.setImageView(imageView);
        // The hint can be set before the view exists, while pagerHelper is still null and
        // setUserVisibleHint skips it. This covers a page that is already current when its view is
        // made.
        if (getUserVisibleHint()) {
            pagerHelper.showPage();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these cleared, later hint or caption calls leave the destroyed views alone.
        captionPanel = null;
        pagerHelper = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pagerHelper != null) {
            if (isVisibleToUser) {
                pagerHelper.showPage();
            } else {
                pagerHelper.hidePage();
            }
        }
    }

    /**
     * Shows or hides the caption panel; a page whose view is not made yet takes the state then.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // The state is written to the arguments first, so a page with no view yet, or one rebuilt
        // later, inflates with it.
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setExpanded(visible, animate);
        }
    }
}
