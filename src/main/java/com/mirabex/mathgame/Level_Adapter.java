package com.mirabex.mathgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Level grid of the menu: one cell for each row of tbl_math with the level's number. Answered levels
 * are green and replay their question when tapped; the others are grey and do nothing.
 */
public class Level_Adapter extends RecyclerView.Adapter<Level_Adapter.ViewHolder> {

    Context ctx;
    Save_Setting save_setting;
    List<String> ids, is_answered;

    public Level_Adapter(Context ctx) {
        this.ctx = ctx;
        this.save_setting = new Save_Setting(ctx);
        MyDateBase mydb = new MyDateBase(ctx);
        // Both lists come from the same ordered query, so a row's id and its is_answered value sit
        // at the same position; changing one ORDER BY without the other mismatches the colours.
        ids = mydb.getListOfRow("SELECT * FROM tbl_math ORDER BY id", "id");
        is_answered = mydb.getListOfRow("SELECT * FROM tbl_math ORDER BY id", "is_answered");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String id = ids.get(position);
        // Any stored value other than "0" counts as answered.
        final boolean answered = !is_answered.get(position).equals("0");
        holder.level.setText(id);
        holder.level.setBackgroundColor(Color.parseColor(answered ? "#81C784" : "#E0E0E0"));
        holder.level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an answered level can be replayed; the question screen loads the custom level.
                if (answered) {
                    // The id text is parsed as the level number, so ids must be whole numbers.
                    save_setting.Set_Custom_Level(Integer.parseInt(id));
                    // The cast below needs ctx to be an Activity; the menu is closed so the
                    // question screen replaces it.
                    ctx.startActivity(new Intent(ctx, Activity_Question.class));
                    ((Activity) ctx).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView level;

        ViewHolder(View itemView) {
            super(itemView);
            level = itemView.findViewById(R.id.tv_level);
        }
    }
}
