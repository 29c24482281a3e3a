/*
 * Sends a friend request to the user whose id comes in the intent under
 * BaseConfigActivity.getIdKey(). prepareData turns the toolbar's right text into a send button
 * that calls applyFriend with that id and the message field's text. A success for
 * RequestCodes.FRIEND_APPLY shows a message, sets SEND_RESULT_CODE and closes the screen, and
 * special handles the error flags 504 and 505 itself.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.libs.base.BaseConfigActivity
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.widget.IEditText

class FriendApplyActivity : BaseViewActivity() {
    private lateinit var mID : String

    override fun getLayoutId()= R.layout.activity_friendapply

    companion object {
        /**
         * 0x0004 is 4, and it is passed to setResult so the caller can tell that a request was
         * sent.
         */
        const val SEND_RESULT_CODE = 0x0004
    }

    /**
     * 接口请求错误
     * @param code 接口请求识别码
     * @param data        错误信息
     */
    override fun special(code: Int, data: BaseResponse<Any>?) {
        // When data is null the flag is null, so the else branch hands the call to super.
        when (data?.flag) {
            504 ->{
                // Flag 504 shows a tip dialog, while 505 only shows a short message.
                DialogHelper.showTipDialog(this, data.flagString)
            }
            505 ->{
                showMessage(data?.flagString.toString())
            }
            else -> super.special(code, data)
        }
    }

    override fun initData() {
        this.mID = intent.getStringExtra(BaseConfigActivity.getIdKey())
     }



    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("朋友验证")

        findViewById<TextView>(R.id.base_toolbar_right_tv).setText("发送")
        findViewById<TextView>(R.id.base_toolbar_right_tv).visibility=View.VISIBLE
        findViewById<TextView>(R.id.base_toolbar_right_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The message text is sent as typed, with no trimming and no empty check.
                getRequester().applyFriend(mID,findViewById<IEditText>(R.id.edit_friendapply).text.toString())
            }
        })
        // The field starts with a default greeting that the user may edit before sending.
        findViewById<IEditText>(R.id.edit_friendapply).setText("你好，加个好友我们认识一下吧")
     }

    override fun success(code: Int, data: BaseResponse<Any>?) {
        // super.success runs first for every request code, and only FRIEND_APPLY goes on to finish
        // the screen.
        super.success(code, data)

        if(code == RequestCodes.FRIEND_APPLY){
            showMessage("发送成功")
            setResult(SEND_RESULT_CODE)
            finish()
        }

    }

}
