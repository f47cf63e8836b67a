/*
 * Declares the admin-account service contract on top of MyBatis-Plus IService<Admin>, so
 * implementations get the generic entity CRUD plus methods for add, update, delete, detail, search
 * and third-party login.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.request.AuthRequest;

import pptk.ai.bo.back.AdminBo;
import pptk.ai.bo.common.AuthBo;
import pptk.ai.entity.Admin;
import pptk.ai.po.back.AdminPo;
import pptk.ai.po.common.AuthPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponsePo;

/**
 *  服务类
 *
 */
public interface  IAdminService  extends IService<Admin> {
//增加
    public void  add(AdminBo.AddBo  addBo);
    //编辑
    public void  update(AdminBo.UpdateBo  updateBo);
    //删除
    public void  delete(AdminBo.DeleteBo  deleteBo);
    //详情
    public ResponsInfoPo<AdminPo.InfoPo> info(AdminBo . InfoBo infoBo);

    /**
     * Returns matches wrapped in ResponsePo, rather than the single-record ResponsInfoPo that info
     * uses.
     */
    public ResponsePo<AdminPo.SearchPo>  search(AdminBo. SearchBo searchBo);

    /**
     * Receives the JustAuth callback along with the AuthRequest that handles it, and returns an
     * AuthPo.LoginPo.
     */
    public  AuthPo.LoginPo  login(AuthCallback authCallback, AuthRequest authRequest);



    /**
     * Returns AuthPo.AdminInfoPo, the admin counterpart of IUserService.loginInfo.
     */
    public ResponsInfoPo<AuthPo.AdminInfoPo> loginInfo(AuthBo.InfoBo  infoBo);

}
