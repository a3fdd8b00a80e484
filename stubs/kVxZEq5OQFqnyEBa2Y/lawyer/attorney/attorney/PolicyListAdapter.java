// Stand-in for the privacy-policy dialog library: the list adapter of the policy lines, each shown as a TextView.
// Plain replacement.
package kVxZEq5OQFqnyEBa2Y.lawyer.attorney.attorney;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Lists the policy lines. */
public class PolicyListAdapter extends RecyclerView.Adapter<PolicyListAdapter.Line> {
    /** The lines shown. */
    public final List<String> lines = new ArrayList<>();
    private final int textColor;

    public PolicyListAdapter(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public Line onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                parent.getResources().getDisplayMetrics()));
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(textColor);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Line(text);
    }

    @Override
    public void onBindViewHolder(Line holder, int position) {
        ((TextView) holder.itemView).setText(this.lines.get(position));
    }

    @Override
    public int getItemCount() {
        return this.lines.size();
    }

    /** One line's view. */
    public static class Line extends RecyclerView.ViewHolder {
        Line(TextView view) {
            super(view);
        }
    }
}
