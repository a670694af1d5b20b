package app.welvoria

import com.aldevan.solsavel.model.PlusyouCampaignsModel
import com.google.gson.reflect.TypeToken

// Keeps the generic response type available at runtime
class PlusyouCampaignsRequest : TypeToken<PlusyouCampaignsModel.RESPONSE>()
