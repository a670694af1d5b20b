/*
 * Builds a lookup table that turns a campaign type's ordinal into a small case number: 1 for
 * Image, 2 for LinkUrl and 3 for Video. Switch code can then branch on the table value instead of
 * on the enum itself.
 */
package app.welvoria;

import com.aldevan.solsavel.model.CampaignCLickModel;

public abstract class CampaignTypeSwitchMap
{
    public static final int[] $SwitchMap$com$dialer$solsavel$model$CampaignCLickModel$CampiagnType;

    // Maps each campaign type's ordinal to its switch case index.
    static
    {
        // The table is sized by the enum's constant count. Any slot not set below keeps the
        // default 0, including one whose constant throws NoSuchFieldError at run time.
        int[] array = new int[CampaignCLickModel.CampiagnType.values().length];
        try
        {
            array[CampaignCLickModel.CampiagnType.Image.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            array[CampaignCLickModel.CampiagnType.LinkUrl.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            array[CampaignCLickModel.CampiagnType.Video.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$dialer$solsavel$model$CampaignCLickModel$CampiagnType = array;
    }
}
