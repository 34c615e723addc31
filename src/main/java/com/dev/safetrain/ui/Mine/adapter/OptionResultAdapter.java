/*
 * Shows the tally for each option of a questionnaire question. Each row has the option label, its
 * selected count, a highlight when the option was chosen, an optional image, a text value, and a
 * bar whose width is the option's share of all answers. clear() and setData() change the held
 * list. Each bind restyles the row, sizes and animates the bar, and sets an image click that opens
 * ShowBigPhotoActivity with that image.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireBean;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.dev.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项结果统计Adapter
 */
public class OptionResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. setData() appends, so replacing the rows means calling clear() and
     * then setData().
     */
    private List<QuestionnaireDetailResultBean.QuestionListBean.OptionListBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public OptionResultAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empties the list without notifying, so it should be followed by setData(), which notifies,
     * before the RecyclerView binds again.
     */
    public void clear() {
        mDataList.clear();
    }

    public void setData(List<QuestionnaireDetailResultBean.QuestionListBean.OptionListBean> beanList) {
        mDataList.addAll(beanList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListen {
        void toDetail(int position, QuestionnaireBean questionnaireBean);
    }

    /**
     * 外部调用
     *
     * @param l
     */
    public void setOnItemClickListen(OnItemClickListen l) {
        mOnItemClickListen = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_detail_option_result, parent, false);
        return new RecyclerViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private LinearLayout mProgressBg;
        private RelativeLayout mItemBgView;
        private RegularFontTextView mTvOptionView, mNumberView;
        private ImageView mIconOptionView, mContentImage;
        private TextView mTextValue;

        RecyclerViewHolder(View cell) {
            super(cell);
            mItemView = cell;
            mItemBgView = mItemView.findViewById(R.id.item_bg);
            mTvOptionView = mItemView.findViewById(R.id.tv_option);
            mIconOptionView = mItemView.findViewById(R.id.icon_option);
            mNumberView = mItemView.findViewById(R.id.number);
            mContentImage = mItemView.findViewById(R.id.dryPicture);
            mTextValue = mItemView.findViewById(R.id.text_view);
            mProgressBg = mItemView.findViewById(R.id.progress_bg);
        }

        public void build(final int position, final QuestionnaireDetailResultBean.QuestionListBean.OptionListBean questionnaireBean) {
            mTvOptionView.setText(questionnaireBean.getOption());
            // Concatenating with an empty string turns the count into text. Passing the int
            // straight to setText would make it read as a string resource id.
            mNumberView.setText(questionnaireBean.getSelectedCount() + "");

            // Both branches set all four style properties, so a recycled row never keeps the other
            // state's border, bar background, icon or count colour.
            if (questionnaireBean.isIsSelect()) {
                mItemBgView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_f78b2b_line_3));
                mProgressBg.setBackgroundResource(R.drawable.progress_bar_fde8d5);
                mIconOptionView.setVisibility(View.VISIBLE);
                mNumberView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
            } else {
                mItemBgView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dddddd_line_3));
                mProgressBg.setBackgroundResource(R.drawable.progress_bar_eeeeee);
                mIconOptionView.setVisibility(View.GONE);
                mNumberView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }

            // With no URL the image is hidden. Glide shows the launcher background while loading
            // and the error drawable if loading fails.
            if (!DataUtils.isEmpty(questionnaireBean.getUrl())) {
                mContentImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(questionnaireBean.getUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_xx_img_aq_load_photo_error)
                        .into(mContentImage);
            } else {
                mContentImage.setVisibility(View.GONE);
            }

            // Type 0 hides the text. Type 1 shows it only when selected. Any other type leaves
            // visibility as the recycled row had it.
            if (questionnaireBean.getType() == 0) {
                mTextValue.setVisibility(View.GONE);
            } else if (questionnaireBean.getType() == 1) {
                if (questionnaireBean.isIsSelect()) {
                    mTextValue.setVisibility(View.VISIBLE);
                    if (!DataUtils.isEmpty(questionnaireBean.getTextValue())) {
                        mTextValue.setText(questionnaireBean.getTextValue());
                    } else {
                        mTextValue.setText("");
                    }
                } else {
                    mTextValue.setVisibility(View.GONE);
                }
            }

            // Both counts are held as doubles so that the ratio is fractional rather than the
            // result of integer division.
            double number = questionnaireBean.getSelectedCount();
            double AllCount = questionnaireBean.getAllCount();
            // The bar's full length is the stored screen width minus 44. For example, a width of
            // 400 gives 356, and 3 selections out of 12 gives 356 × 0.25 = 89 after the int cast
            // truncates.
            double totalLength = SafeTrainApplication.getInstance().getBaseSaving().getDeviceInfo().getScreenWidth() - 44;
            // The cast requires the bar's parent in the item layout to be a FrameLayout; any other
            // parent makes this line throw.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mProgressBg.getLayoutParams();
            params.width = (int) (totalLength * (number * 1. / (AllCount * 1.)));
            // Height is reset to fill the parent on each bind; only the width varies by option.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mProgressBg.setLayoutParams(params);
            // The animation restarts on every bind, including when a row that was scrolled off is
            // bound again.
            setAnimation(mProgressBg);

            // The listener is replaced on each bind, so a recycled row opens the current option's
            // image. It is set even when the image is hidden, but a view that is gone receives no
            // clicks.
            mContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(questionnaireBean.getUrl());
                    Intent intents = new Intent(mContext, ShowBigPhotoActivity.class);
                    // The photo screen gets a one-item list, starts at index 0 and shows a fixed
                    // title.
                    intents.putExtra("photo_index", 0);
                    intents.putStringArrayListExtra("photo_list", pathList);
                    intents.putExtra("title", "图片");
                    mContext.startActivity(intents);
                }
            });
        }
    }

    /**
     * Loads translate_anim from resources on each call and starts it on the given view, replacing
     * any animation already running on that view.
     */
    private void setAnimation(LinearLayout viewToAnimate) {
        viewToAnimate.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.translate_anim));
    }
}
