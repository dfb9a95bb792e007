package verticalVideo

import androidx.lifecycle.MutableLiveData
import verticalVideo.carousel.VerticalVideoPageModel
import verticalVideo.pageTypes.NflLuraVideoPageFragment

/** The stories screen for NFL content: videos are resolved through the Lura redirect first. */
class VerticalVideoActivity_Impl_nfl : VerticalVideoActivityImpl() {
    override fun createNewVideoPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (url: String) -> Unit
    ) = NflLuraVideoPageFragment(page, selectedPageData, openCallback)
}
