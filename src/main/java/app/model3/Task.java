/*
 * Gson model of a selectable task, sorted for display by type group and then by title. Equality
 * and hashing use uid only. The resource name held in imageResource is resolved to a resource id
 * at run time.
 */
package app.model3;

import android.content.Context;
import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Task implements Comparable<Task> {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("imageResource")
    private String imageResource;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("uid")
    private int uid;
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault;
    @Expose
    @SerializedName("investOnlyDefault")
    private boolean investOnlyDefault;
    private boolean selected = false;

    /**
     * Every unknown type ranks 3, placing it after ALL, BANK and INVEST.
     */
    private int rank(String type) {
        switch (type) {
            case "ALL": return 0;
            case "BANK": return 1;
            case "INVEST": return 2;
            default: return 3;
        }
    }

    @Override
    public int compareTo(Task task) {
        // Tasks of different types sort by rank; for example, BANK against INVEST gives 1 - 2 =
        // -1. Tasks of the same type sort by title.
        if (!this.getType().equals(task.getType())) {
            return rank(this.getType()) - rank(task.getType());
        } else {
            return this.getTitle().compareTo(task.getTitle());
        }
    }

    public int getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object object) {
        // Two tasks with the same uid are equal whatever their other fields hold, which matches
        // hashCode.
        return object instanceof Task && this.getUid() == ((Task) object).getUid();
    }

    @Override
    public int hashCode() {
        return uid;
    }

    public int getImageResourceId(Context context) {
        Resources resources = context.getResources();

        String packageName = context.getPackageName();
        // imageResource is split into prefix, resource type and resource name
        String[] nameSplit = imageResource.split("\\.");

        return resources.getIdentifier(nameSplit[2], nameSplit[1], packageName);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getHeaderText(Context context) {
        switch (type) {
            case "ALL": return context.getString(R.string.header_task_all_accounts);
            case "BANK": return context.getString(R.string.header_task_bank_accounts);
            case "INVEST": return context.getString(R.string.header_task_investments_accounts);
            // Types other than the three known ones have no header.
            default: return null;
        }
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isInvestOnlyDefault() {
        return investOnlyDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
