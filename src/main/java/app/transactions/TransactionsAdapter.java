/*
 * Binds a list of Transaction objects to rows of a RecyclerView. onCreateViewHolder inflates the
 * row layout, and the TransactionViewHolder looks up its five TextViews once. onBindViewHolder
 * then fills them for a position, shading alternate rows and hiding the type and period views when
 * there is nothing to show. The backing list starts empty and is handed out by getTransactions, so
 * any change made through it changes what the adapter counts and binds.
 */
package app.transactions;

import android.annotation.SuppressLint;
import android.app.com.cbus.model.transactions.Contribution;
import android.app.com.cbus.model.transactions.Transaction;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.core.DateUtils;
import app.core.NumberFormats;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import extensions.PopupUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder> {
    private final List<Transaction> transactions;
    private final String evenRowColor;
    private final String oddRowColor;
    private final String separator;

    public TransactionsAdapter() {
        this.transactions = new ArrayList<>();
        // Row colours in #AARRGGBB form, as Color.parseColor reads them: a light grey for even
        // positions and opaque white for odd ones.
        this.evenRowColor = "#FFF8F8F8";
        this.oddRowColor = "#FFFFFFFF";
        // Joins the registered and trading names when a contribution has both.
        this.separator = "-";
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(TransactionsAdapter.TransactionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions alternate from 0, so rows 0, 2 and 4 get the grey and rows 1, 3 and 5 get
        // white. The colour is set on every bind because recycled views keep their previous
        // background.
        holder.itemView.setBackgroundColor(Color.parseColor(position % 2 == 0 ? this.evenRowColor : this.oddRowColor));
        Transaction transaction = this.transactions.get(position);
        String effectiveDate = transaction.getEffectiveDate();
        // A missing effective date clears the view rather than leaving a recycled row's old date.
        holder.getEffectiveDateView().setText(effectiveDate != null ? DateUtils.INSTANCE.reformatDate(effectiveDate) : null);
        holder.getTransactionTypeView().setText(transaction.getTransactionType());
        holder.getAmountView().setText(NumberFormats.INSTANCE.getCurrencyDecimalFormat().format(transaction.getAmount()));

        Contribution contribution = transaction.getContribution();
        String registeredName = contribution != null ? contribution.getRegisteredName() : null;
        String tradingName = contribution != null ? contribution.getTradingName() : null;
        // With a registered name "Alpha" and a trading name "Beta", the row shows "Alpha-Beta".
        // With only one of them it shows that one, and with neither it clears the text.
        if (registeredName != null && tradingName != null) {
            holder.getTradingNameView().setText(registeredName + this.separator + tradingName);
        } else if (registeredName != null) {
            holder.getTradingNameView().setText(registeredName);
        } else if (tradingName != null) {
            holder.getTradingNameView().setText(tradingName);
        } else {
            holder.getTradingNameView().setText(null);
        }

        String transactionType = transaction.getTransactionType();
        // Null, empty and whitespace-only types all hide the view. Any other type shows it again,
        // which a recycled row that was hidden needs.
        if (transactionType == null || StringsKt.isBlank(transactionType)) {
            holder.getTransactionTypeView().setVisibility(View.GONE);
        } else {
            holder.getTransactionTypeView().setVisibility(View.VISIBLE);
            holder.getTransactionTypeView().setText(transaction.getTransactionType());
        }

        // The period row appears only for a contribution whose isValid returns true. Its start and
        // end are each reformatted and joined by a hyphen, so a reformatted start S and end E give
        // "S-E".
        if (contribution != null && contribution.isValid()) {
            String periodStartDate = contribution.getPeriodStartDate();
            String start = periodStartDate != null ? DateUtils.INSTANCE.reformatDate(periodStartDate) : null;
            String end = null;
            String periodEndDate = contribution.getPeriodEndDate();
            if (periodEndDate != null) {
                end = DateUtils.INSTANCE.reformatDate(periodEndDate);
            }
            holder.getPeriodView().setVisibility(View.VISIBLE);
            holder.getPeriodView().setText(start + "-" + end);
        } else {
            holder.getPeriodView().setVisibility(View.GONE);
        }
    }

    @Override
    public TransactionsAdapter.TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = PopupUtils.inflate(parent, R.layout.view_transactions_list, false);
        return new TransactionsAdapter.TransactionViewHolder(view);
    }

    public final List<Transaction> getTransactions() {
        return this.transactions;
    }

    /**
     * Caches the row's TextViews so binding does not search the view tree for each position.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TextView amountView;
        private TextView effectiveDateView;
        private TextView tradingNameView;
        private TextView periodView;
        private TextView transactionTypeView;

        public TransactionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            // Each lookup throws here, when the holder is created, if the layout lacks that id,
            // instead of failing later during binding.
            View found = view.findViewById(R.id.effectiveDate);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.effectiveDate)");
            this.effectiveDateView = (TextView)found;
            found = view.findViewById(R.id.transactionTypeDescription);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.transactionTypeDescription)");
            this.transactionTypeView = (TextView)found;
            found = view.findViewById(R.id.tradingName);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tradingName)");
            this.tradingNameView = (TextView)found;
            found = view.findViewById(R.id.periodStartEndDate);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.periodStartEndDate)");
            this.periodView = (TextView)found;
            found = view.findViewById(R.id.amount);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.amount)");
            this.amountView = (TextView)found;
        }

        public final TextView getAmountView() {
            return this.amountView;
        }

        public final TextView getEffectiveDateView() {
            return this.effectiveDateView;
        }

        public final TextView getPeriodView() {
            return this.periodView;
        }

        public final TextView getTradingNameView() {
            return this.tradingNameView;
        }

        public final TextView getTransactionTypeView() {
            return this.transactionTypeView;
        }
    }
}
