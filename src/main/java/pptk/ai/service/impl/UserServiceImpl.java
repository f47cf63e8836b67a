/*
 * A MyBatis-Plus service that manages t_user rows and signs users in. add and update first check
 * that the email is free among other users. login exchanges an OAuth callback for the provider's
 * account and finds the user whose email matches. createSession, which is shared by login and
 * loginTest, caches that user's ids and email under a fresh session id. loginInfo later reads that
 * cache entry back by session id.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.time.LocalDateTime;

import lombok.RequiredArgsConstructor;

import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.model.AuthResponse;
import me.zhyd.oauth.model.AuthUser;
import me.zhyd.oauth.request.AuthRequest;

import org.springframework.stereotype.Service;

import pptk.ai.bo.back.UserBo;
import pptk.ai.bo.common.AuthBo;
import pptk.ai.config.convert.UserConvert;
import pptk.ai.entity.User;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.CustomerMapper;
import pptk.ai.mapper.UserMapper;
import pptk.ai.po.back.UserPo;
import pptk.ai.po.common.AuthPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.service.IUserService;
import pptk.ai.util.QyIDUtils;
import pptk.ai.util.cache.Cache;
import pptk.ai.util.cache.UserCacheDto;

/**
 * Console users. Users are looked up by email when one signs in through OAuth, as admins are.
 */
@Service
@RequiredArgsConstructor
public class UserServiceImpl extends ServiceImpl<UserMapper, User> implements IUserService {

    private final UserConvert userConvert;

    private final CustomerMapper customerMapper;

    @Override
    public void add(UserBo.AddBo addBo) {
        // A null userId makes every existing user count, so any user with this email blocks the
        // add.
        validEmailRepeat(addBo.getEmail(), null);
        final User user = userConvert.addConvert(addBo);
        // The id and creation time are set after conversion, so any value the converter gave for
        // them is replaced.
        user.setUserId(QyIDUtils.createID());
        user.setCreateAt(LocalDateTime.now());
        this.insert(user);
    }

    @Override
    public void update(UserBo.UpdateBo updateBo) {
        // Excluding this user's own row lets an update keep the same email, while taking another
        // user's email still fails.
        validEmailRepeat(updateBo.getEmail(), updateBo.getUserId());
        this.baseMapper.updateEmail(userConvert.updateConvert(updateBo));
    }

    /**
     * Users sign in by email, so it must be unique among users; a non-null userId excludes that user.
     */
    private void validEmailRepeat(String email, String userId) {
        final EntityWrapper<User> wrapper = new EntityWrapper<>();
        wrapper.eq("email", email);
        if (userId != null) {
            wrapper.ne("user_id", userId);
        }
        // Example: if user U1 holds email a, an update of U1 to a counts 0 rows and passes, while
        // an add with a counts 1 row and throws.
        if (this.selectCount(wrapper) > 0) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP.code(), "Email repeat", null);
        }
    }

    @Override
    public void delete(UserBo.DeleteBo deleteBo) {
        // Only the row is removed, and no check or cleanup of linked data happens here.
        this.deleteById(deleteBo.getUserId());
    }

    @Override
    public ResponsInfoPo<UserPo.InfoPo> info(UserBo.InfoBo infoBo) {
        return new ResponsInfoPo<>(customerMapper.userInfo(infoBo));
    }

    @Override
    public AuthPo.LoginPo login(AuthCallback authCallback, AuthRequest authRequest) {
        // The provider turns the callback into its account, and only the account's email is used.
        final AuthResponse<AuthUser> login = authRequest.login(authCallback);
        if (login.ok()) {
            final User user = new User();
            // selectOne builds its where clause from the probe's non-null fields, and email is the
            // only one set. Because add and update keep emails unique, at most one row should
            // match.
            user.setEmail(login.getData().getEmail());
            // An account with no email matches no user, as a probe with no field set matches any row.
            return createSession(user.getEmail() == null ? null : this.baseMapper.selectOne(user));
        }
        // A failed provider exchange raises INVALID_ACCESS, while a successful exchange with no
        // matching user raises PARAM_EXP from createSession.
        throw new BusinessException(ExceptionDictionary.INVALID_ACCESS.code(), "Login failed", null);
    }

    /**
     * Signs in the first user of the table without an OAuth provider. No endpoint calls it.
     */
    @Override
    public AuthPo.LoginPo loginTest() {
        // The wrapper has no conditions, and on an empty table a null user reaches createSession,
        // which throws User not found.
        return createSession(this.selectOne(new EntityWrapper<>()));
    }

    /**
     * Every call makes a new session id, and nothing here removes the user's earlier sessions.
     */
    private AuthPo.LoginPo createSession(User user) {
        if (user == null) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP.code(), "User not found", null);
        }
        // Only userId, customerId and email go into the cache. Later requests get these values
        // from the session, not from t_user, so changes to the row after login are not seen.
        final UserCacheDto userCacheDto = UserCacheDto.builder()
                .userId(user.getUserId())
                .customerId(user.getCustomerId())
                .email(user.getEmail())
                .build();
        final String sessionId = QyIDUtils.createID();
        Cache.putUser(sessionId, userCacheDto, Cache.DEFAULT_EXPIRE_MILLIS);
        return AuthPo.LoginPo.builder()
                .sessionId(sessionId)
                .build();
    }

    @Override
    public ResponsInfoPo<AuthPo.UserInfoPo> loginInfo(AuthBo.InfoBo infoBo) {
        // A session id with no cached user gives a UserInfoPo whose email is null, not an error.
        final UserCacheDto userCacheDto = Cache.getUser(infoBo.getSessionId());
        final AuthPo.UserInfoPo userInfoPo = new AuthPo.UserInfoPo();
        if (userCacheDto != null) {
            userInfoPo.setEmail(userCacheDto.getEmail());
        }
        return new ResponsInfoPo<>(userInfoPo);
    }
}
