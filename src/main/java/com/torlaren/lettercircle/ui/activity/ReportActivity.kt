/*
 * Collects a complaint about a user, made of a report type, a text and photos, then uploads the
 * photos before sending the report. The reported user's id arrives in the idKey extra. Tapping the
 * type row opens ReportTypeActivity with typeRequestCode, and the index it returns is stored in
 * selectType and shown as its AppConfig label. The toolbar submit requires a type, text and photos
 * and then calls uploadPhoto. The base class later calls uploadPhotoSuc, which sends reportUser
 * with photoUrls, and a success response shows a confirmation and closes the screen.
 */
package com.torlaren.lettercircle.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.util.cloud.CosHelper
import com.torlaren.libs.widget.IEditText

class ReportActivity : BaseAddPhotoActivity(),View.OnClickListener{


    //举报的用户id
    private var userId = ""

    /**
     * -1 means no type has been chosen; any other value is an index into
     * AppConfig.getReportTypes().
     */
    private var selectType = -1
    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("投诉建议")
        val baseTbTextView = findViewById<TextView>(R.id.base_toolbar_right_tv);
        baseTbTextView.visibility = View.VISIBLE;
        baseTbTextView.text = "提交";
        //監聽
        findViewById<TextView>(R.id.base_toolbar_right_tv)
                .setOnClickListener(this)
        userId = intent.getStringExtra(idKey)

        setPhotoList(false)
    }

    override fun initLinester() {
        findViewById<RelativeLayout>(R.id.reprot_rl)
                .setOnClickListener(this)

        findViewById<IEditText>(R.id.report_content)
                .addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Shows the characters left out of 300, so typing 12 characters shows
                        // 288/300.
                        if(editable != null){
                            //监听字符的变化
                            findViewById<TextView>(R.id.report_number)
                                    .text = "${300 - editable.length}/300"
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                })
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only resultCode is compared, not requestCode; ReportTypeActivity finishes with
        // typeResultCode.
        if(resultCode ==  typeResultCode){
            if(data != null){
                // Holds the row position tapped in ReportTypeActivity, which lists the same
                // AppConfig.getReportTypes() array, so the index maps back to the same label.
                selectType = data.getIntExtra(typeKey,0)
                findViewById<TextView>(R.id.reprot_type).text = AppConfig.getReportTypes()[selectType]
            }
        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.base_toolbar_right_tv->{
                if(selectType == -1){
                    showMessage("请选择举报类型")
                    return
                }

                val  content = findViewById<IEditText>(R.id.report_content)
                // Both a non-empty text and at least one selected photo are required before
                // anything is uploaded.
                if(content.inputResult.isEmpty() || selectList.isEmpty()){
                    showMessage("请提供更多的资料，方便我们审核！")
                    return
                }

                //上传图片
                uploadPhoto(CosHelper.reportType)
            }
            // The branch value is the row's id, looked up at click time.
            findViewById<RelativeLayout>(R.id.reprot_rl).id->{
                //打开举报类型
                openActivityForResult(ReportTypeActivity::class.java,null,typeRequestCode)
            }
        }
    }

    /**
     * Runs only after the photos have been uploaded, so photoUrls holds their addresses. The type
     * is sent as its index in string form.
     */
    override fun uploadPhotoSuc() {
        getRequest().reportUser(userId,findViewById<IEditText>(R.id.report_content).inputResult,
                selectType.toString(),photoUrls)
    }

    /**
     * Every success response is treated as a filed complaint.
     */
    override fun success(what: Int, response: BaseResponse<Any>?) {
        super.success(what, response)
        showMessage("投诉成功")
        finish()
    }

    /**
     * 伴生对象，主要用来做一些全局性的常量
     */
    companion object {
        /**
         * The request and result codes link this screen with ReportTypeActivity. typeKey carries
         * the chosen index back, and idKey carries the reported user's id in.
         */
        @Suppress("MemberVisibilityCanBeProvate")

        //请求码
        val typeRequestCode = 201

        //结果码
        val typeResultCode = 202

        val typeKey = "type"

        val idKey = "id"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }
}
