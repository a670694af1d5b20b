package app.welvoria

import com.aldevan.solsavel.model.PlusyouCampaignsModel
import reflection.TypeCapture

// Keeps the generic response type available at runtime
class PlusyouCampaignsRequest : TypeCapture<PlusyouCampaignsModel.RESPONSE>()
