/*
 * User service contract over IService<User>: add, update, delete and info take nested UserBo
 * types, and login takes a JustAuth callback and request.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.request.AuthRequest;

import pptk.ai.bo.back.UserBo;
import pptk.ai.bo.common.AuthBo;
import pptk.ai.entity.User;
import pptk.ai.po.back.UserPo;
import pptk.ai.po.common.AuthPo;
import pptk.ai.po.common.ResponsInfoPo;

/**
*  服务类
 *
 */
public interface  IUserService extends IService<User> {

    //增加
    public void  add(UserBo.AddBo  addBo);
    //编辑
    public void  update(UserBo.UpdateBo  updateBo);
    //删除
    public void  delete(UserBo.DeleteBo  deleteBo);
    //详情
    public ResponsInfoPo<UserPo.InfoPo> info(UserBo . InfoBo infoBo);

    /**
     * Receives the JustAuth callback with its AuthRequest and returns an AuthPo.LoginPo.
     */
    public  AuthPo.LoginPo  login(AuthCallback authCallback, AuthRequest authRequest);


    /**
     * Takes no callback or request, unlike login, yet returns the same AuthPo.LoginPo type.
     */
    public  AuthPo.LoginPo  loginTest();




    /**
     * Returns AuthPo.UserInfoPo, the user counterpart of the admin loginInfo.
     */
    public ResponsInfoPo<AuthPo.UserInfoPo> loginInfo(AuthBo.InfoBo  infoBo);
}
